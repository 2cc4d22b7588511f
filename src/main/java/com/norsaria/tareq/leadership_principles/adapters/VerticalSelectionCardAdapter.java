/*
 * Shows every question of one exam inside a single card. loadCards fills visibleItems from
 * Question.loadByExam and adds them to allItems. bindItemView then builds a
 * VerticalSelectionListAdapter over visibleItems inside the card and attaches a CounterUpdater to
 * it. The bound card view is kept in currentView so scrollToItem can reach its inner list.
 * countSelected and totalScore walk the same visibleItems, so they describe whatever loadCards
 * last loaded.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

/**
 * Adapter that presents a whole exam as one card. The questions are listed inside that card by a
 * VerticalSelectionListAdapter.
 */
public class VerticalSelectionCardAdapter extends BaseCardAdapter<Question> {


    /**
     * Exam key from loadCards. bindItemView parses it with NumberConverter.toInteger and gives the
     * image a different background when it equals 4.
     */
    private String dataKey;

    private boolean showIntro =
            false;

    /**
     * Stays null until the first bind; scrollToItem checks for that.
     */
    private View currentView = null;

    public VerticalSelectionCardAdapter(Context context) {
        super(context, R.layout.vertical_selection_test_card, R.id.test_text);
    }


    /**
     * Binds the only card. It hides the question text, decodes the photo to the image view's size
     * and builds the inner choice list.
     */
    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, Question question) {
        // The base class inflates or reuses the card and returns it; every lookup below runs on
        // that returned view.
        convertView = super.bindItemView(position, convertView, parent, question);
        ((TextView) convertView.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());
        ((TextView) convertView.findViewById(R.id.test_text)).setVerticalFadingEdgeEnabled(true);
        ((TextView) convertView.findViewById(R.id.test_text)).setFadingEdgeLength(100);
        ((TextView) convertView.findViewById(R.id.test_text)).setVisibility(View.GONE);
        if (showIntro) {
            ((TextView) convertView.findViewById(R.id.test_text)).setText(Html.fromHtml(getItem(position).toString() +
                            "<br/><font color=\"#11eed9\">" +
                            getContext().getString(R.string.how_do_you_act) +
                            getContext().getString(R.string.pale_color_close_tag) + "<br/>"
            ));
        }
        // Measuring unconstrained gives the image view a size before layout, so the photo can be
        // decoded to that size.
        convertView.findViewById(R.id.test_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        question.decodePhoto(convertView.findViewById(R.id.test_image).getMeasuredWidth(), convertView.findViewById(R.id.test_image).getMeasuredHeight());

        // The inner list covers every visible question and is sized when the card is bound. The
        // counter below then shows getTotalCount(), because getCount() is 1 and position is 0, so
        // the offset is 0. After a backslash it shows countSelected().
        VerticalSelectionListAdapter adapter = new VerticalSelectionListAdapter(getContext(),
                visibleItems,
                visibleItems.size()
        );
        ((TextView) convertView.findViewById(R.id.counter_tv))
                .setText(Html.fromHtml(                getTotalCount() - (getCount() - 1 - position) + "<font color=\"#AAFFFFFF\">" +
                                "\\" + countSelected() +
                                getContext().getString(R.string.pale_color_close_tag) + " "
                ));


        adapter.setSelectedIndex(7);

        // Every choice click in the inner list ends in listener.onProgress(null), so this listener
        // runs once per selection.
        adapter.setListener(new CounterUpdater(this, convertView, position));
        ((ListView) convertView.findViewById(R.id.multible_choices_listview)).setAdapter(adapter);
        ((ListView) convertView.findViewById(R.id.multible_choices_listview)).setTag("lv");
        convertView.findViewById(R.id.question_mark_button).setOnClickListener(new InstructionsClickListener(this));
        // dataKey is set only by loadCards, so cards must be loaded before the first bind.
        if (NumberConverter.toInteger(dataKey).intValue() == 4) {
            ((ImageView) convertView.findViewById(R.id.test_image)).setBackgroundResource(R.color.hffColor);
        }
        // With only one card, this is always the view of the latest bind.
        currentView = convertView;
        return convertView;
    }

    /**
     * Finds the inner list by the "lv" tag set in bindItemView. Does nothing until a card has been
     * bound.
     */
    public void scrollToItem(int index) {
        // findViewWithTag searches the whole card, so the "lv" tag must stay unique within it.
        if (currentView != null) {
            ((ListView) currentView.findViewWithTag("lv")).smoothScrollToPosition(index);
        }
    }


    /**
     * visibleItems is replaced but allItems is appended to, so a second load keeps the earlier
     * questions in allItems.
     */
    @Override
    public void loadCards(String dataKey) {
        this.dataKey = dataKey;
        // The inner list adapter is built from this list at bind time, so a card bound earlier
        // keeps the old questions until it is bound again.
        visibleItems = Question.loadByExam(dataKey);
        allItems.addAll(visibleItems);
    }

    @Override
    public void showInstructions() {
        // A new dialog with a new tag is built on every call, so repeated calls can open more than
        // one dialog.
        ImageDialog d = new ImageDialog();
        d.setImagePath("ver_select.png");
        // The dialog appears only when the context is a FragmentActivity. The timestamp gives each
        // show its own fragment tag.
        if (getContext() instanceof FragmentActivity)
            d.show(((FragmentActivity) getContext()).getSupportFragmentManager(), System.currentTimeMillis() + "");
    }

    /**
     * Always one card. The questions are scrolled inside it.
     */
    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Counts questions answered with vertical_select, which SelectionClickListener sets on every
     * choice tap. Changing a choice does not count the question twice.
     */
    public int countSelected() {
        // Example: with three visible questions of which two carry vertical_select, the loop adds
        // 1, 0, 1 and returns 2. An empty list returns 0.
        int s = 0;
        for (Question q : visibleItems) {
            s += (q.getUserAnswer() == AnswerType.vertical_select ? 1 : 0);
        }
        return s;
    }

    /**
     * Sum of computeScore over the visible questions, 0 when none are loaded.
     */
    public double totalScore() {
        // Accumulated as a double, so fractional per-question scores add up unrounded; scores of
        // 1.5 and 2 would give 3.5.
        double t = 0;
        for (Question q : visibleItems) {
            t += q.computeScore();
        }
        return t;
    }
}
