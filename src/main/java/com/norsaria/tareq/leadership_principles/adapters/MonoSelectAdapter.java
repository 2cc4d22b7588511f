/*
 * bindItemView builds on the base card view. It decodes the question's photo at the image view's
 * measured size and writes the situation counter. It then sets a ChoiceListAdapter over the
 * question's selection items. Its listener keeps the question's selected flags, selectedIndex and
 * user answer in step with the boxes. The nested ResultAdapter later reads those same fields, so
 * the order in which the listener sets them decides what the result pages show.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

/**
 * Card adapter for single-choice questions (MONO_SELECT). Each card holds the question text, its
 * photo, a "situation n/total" counter and a checklist of the options in which checking one option
 * clears the others. The choice is kept in the question's selected flags and selectedIndex, which
 * Question.computeScore and isCorrect read. The answer pages use the nested ResultAdapter.
 */
public class MonoSelectAdapter extends BaseCardAdapter<Question> {

    public MonoSelectAdapter(Context context) {
        super(context, R.layout.multible_choice_test_card, R.id.test_text);
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, final Question question) {
        View view = super.bindItemView(position, convertView, parent, question);
        ((TextView) view.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());

        // The measured size is the decoding target. Without a photo the image view stays as it is.
        view.findViewById(R.id.test_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the view's wanted size before layout. decodePhoto gets
        // that size and may return null.
        Bitmap photo = question.decodePhoto(view.findViewById(R.id.test_image).getMeasuredWidth(), view.findViewById(R.id.test_image).getMeasuredHeight());
        if (photo != null)
            ((ImageView) view.findViewById(R.id.test_image)).setImageBitmap(photo);
        ((TextView) view.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#abd9ef\">" + getContext().getString(R.string.situation) + getContext().getString(R.string.pale_color_close_tag) + " " + (getTotalCount() - (getCount() - 1 - position)) + "<font color=\"#abd9ef\">\\" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag) + " " + question.getTitle()));

        // The options start from the stored flags, so a chosen option shows checked again.
        final ChoiceListAdapter adapter = new ChoiceListAdapter(getContext(), question.getSelectionItems(), question.getOptionCount());
        adapter.setListener(new ProgressListener() {
            @Override
            public void onProgress(Object pos) {
                // pos is the option's position sent by ChoiceListAdapter. Anything other than an
                // Integer fails this cast.
                int chosen = (Integer) pos;
                // The option's checked flag tells a new check apart from an uncheck.
                if (adapter.getItem(chosen).checked) {
                    // Every other option is cleared. The chosen flag is set last, because
                    // setSelected also moves selectedIndex to the position it is given.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // Example: with options 0 to 3 and chosen 2, the loop leaves only item 2
                        // checked and clears every selected flag, and 2 is selected again just
                        // below.
                        adapter.getItem(i).checked = i == chosen;
                        question.setSelected(i, false);
                    }
                    question.setSelected(chosen, true);
                    // mono_choice marks the question answered. ResultAdapter uses selectedIndex,
                    // not this value, to decide whether to show a choice.
                    question.setUserAnswer(AnswerType.mono_choice);
                    // Redrawing unchecks the previous box; its event lands in the branch below
                    // with a position other than selectedIndex, so it changes nothing.
                    adapter.notifyDataSetChanged();
                } else if (chosen == question.selectedIndex) {
                    // Unchecking the chosen option leaves the question unanswered.
                    question.setSelected(chosen, false);
                    // -1 is the value ResultAdapter treats as no choice made.
                    question.selectedIndex = -1;
                    question.setUserAnswer(AnswerType.none);
                }
            }
        });
        ((ListView) view.findViewById(R.id.multible_choices_listview)).setAdapter(adapter);
        view.findViewById(R.id.question_mark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstructions();
            }
        });
        return view;
    }

    @Override
    public void loadCards(String category) {
        // visibleItems is replaced but allItems only grows, so loading twice duplicates allItems.
        visibleItems = Question.loadByExam(category);
        // No notifyDataSetChanged follows, so the cards are redrawn only when something else
        // notifies the adapter.
        allItems.addAll(visibleItems);
    }

    /**
     * Answer rows of a MONO_SELECT exercise, one per question: number, question text, the chosen
     * option with a right/wrong mark (your-answers page, showAnswers true) or the correct option
     * (correct-answers page), and the question's hint (its answers text, from best_result_hint).
     */
    public static class ResultAdapter extends ResultDetailAdapter {

        /**
         * items and showAnswers are superclass fields that getItem and getView read.
         */
        public ResultAdapter(Context context, ArrayList<Question> items, boolean showAnswers) {
            super(context, items, showAnswers);
        }

        /**
         * title is the option shown and details the hint. A new row is built on every call.
         */
        @Override
        public com.norsaria.tareq.leadership_principles.data.Question getItem(int i) {
            com.norsaria.tareq.leadership_principles.data.Question row = new com.norsaria.tareq.leadership_principles.data.Question();
            // The row's fields are filled as follows: hint holds the 1-based number ("3" at
            // position 2), id the question text and details the hint text.
            row.hint = "" + (i + 1);
            row.answerType = AnswerType.mono_choice;
            row.id = items.get(i).getQuestion();
            row.details = items.get(i).getAnswers();
            if (showAnswers) {
                // selectedIndex -1 means nothing was chosen; getSelection(-1) would give option 1.
                row.title = items.get(i).selectedIndex >= 0 ? items.get(i).getSelectedText() : "";
                // The mark follows the question's own isCorrect.
                row.checked = items.get(i).isCorrect();
            } else {
                // The correct option is the first "1" in best_result.
                row.title = items.get(i).getSelection(items.get(i).getFirstSelectedIndex());
                row.checked = true;
            }
            return row;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every field below is set again on a recycled view, including the mark and hint
            // visibility, so nothing from an earlier row survives.
            if (convertView == null)
                convertView = View.inflate(getContext(), R.layout.item_res_det_mono_select, null);
            // Fetched once per call, unlike AgreeAgainstReportAdapter.getView, which rebuilds the
            // row for each field.
            com.norsaria.tareq.leadership_principles.data.Question row = getItem(position);
            ((TextView) convertView.findViewById(R.id.counting_tv)).setText(row.hint);
            ((TextView) convertView.findViewById(R.id.question_tv)).setText(row.id);
            ((TextView) convertView.findViewById(R.id.question_tv)).setTextColor(resolveColor());
            ((TextView) convertView.findViewById(R.id.choice_tv)).setText(row.title);
            // Only the user's own choice gets a right/wrong mark.
            if (showAnswers) {
                convertView.findViewById(R.id.mark_iv).setVisibility(View.VISIBLE);
                ((ImageView) convertView.findViewById(R.id.mark_iv)).setImageResource(row.checked ? R.drawable.approve : R.drawable.not_approv);
            } else {
                convertView.findViewById(R.id.mark_iv).setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.hint_tv)).setText(row.details);
            // GONE removes the hint view from the layout, so a row without hint text leaves no
            // empty gap.
            convertView.findViewById(R.id.hint_tv).setVisibility(row.details == null || row.details.isEmpty() ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
