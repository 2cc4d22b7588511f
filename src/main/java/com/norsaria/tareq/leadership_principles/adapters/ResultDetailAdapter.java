/*
 * Lists exam results. Each row is rebuilt from one exercise Question: getItem turns it into a
 * display data.Question, and getView styles the inflated row from that. With showAnswers set, a
 * row shows what the user answered, its correct or incorrect mark and a thumb for whether that
 * matched the expected answer. Without it, a row shows the expected answer as correct or
 * incorrect. Every look a row gets is decided by repeated getItem calls on the same index.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

import external.list.adapter.ItemAdapter;

import java.util.ArrayList;

/**
 * Builds a fresh data.Question row from the exercise Question list for each row. ArrayAdapter's
 * own item list is never filled here, so getCount and getItem decide what is shown.
 */
public class ResultDetailAdapter extends ArrayAdapter<com.norsaria.tareq.leadership_principles.data.Question> implements ItemAdapter {

    /**
     * Source questions; row position i reads items.get(i), so the order of this list is the order
     * shown.
     */
    protected final ArrayList<com.norsaria.tareq.leadership_principles.exercise.Question> items;
    protected final boolean showAnswers;

    /**
     * Reassigned each time resolveColor runs.
     */
    protected int selectedColor;

    public ResultDetailAdapter(Context context, ArrayList<com.norsaria.tareq.leadership_principles.exercise.Question> items, boolean showAnswers) {
        // The superclass inflates the row layout and puts the text of getItem(position) into
        // answer_desc_tv.
        super(context, R.layout.result_det_list_item, R.id.answer_desc_tv);
        this.items = items;
        this.showAnswers = showAnswers;
    }


    /**
     * Returns the text color used for the question text.
     */
    public int resolveColor(){
        // Read from resources on each call, so each row re-resolves the color.
        selectedColor = getContext().getResources().getColor(R.color.black);
        return selectedColor;
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int i){
        // A new row item is built on every call, and getView calls getItem many times per row.
        // Keep this free of side effects.
        com.norsaria.tareq.leadership_principles.data.Question question = new com.norsaria.tareq.leadership_principles.data.Question();
        // The best-result text becomes the title, and the question text is carried in the id field
        // that getView puts into question_tv.
        question.title = items.get(i).getBestResult();
        question.id = items.get(i).getQuestion();
        // A 1-based row number: index 0 shows "1".
        question.hint = "" + (i+1);
        question.answerType = AnswerType.yes;
        // With answers shown, enabled means the user's answer matched the expected one, and
        // checked and visible mean the user answered yes. For example, expected no but answered
        // yes gives enabled false and checked true.
        if(showAnswers) {
            question.enabled = items.get(i).getUserAnswer()==items.get(i).getYesNoAnswer();
            question.checked = items.get(i).getUserAnswer()==AnswerType.yes;
            question.visible = question.checked;
        }else{
            // Without answers, checked only reflects whether the expected answer is yes.
            question.checked = items.get(i).getYesNoAnswer()==AnswerType.yes;
        }
        return question;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Reuses convertView when given. Every view touched below is set explicitly so a recycled
        // row carries no look from the previous row.
        View globalMainView = super.getView(position,convertView,parent);

        TextView countingTV = ((TextView)globalMainView.findViewById(R.id.counting_tv));
        countingTV.setText(getItem(position).hint);

        TextView questText = ((TextView)globalMainView.findViewById(R.id.question_tv));
        questText.setText(getItem(position).id);
        questText.setTextColor(resolveColor());
        if(showAnswers) {
            if (getItem(position).answerType != AnswerType.yes)
                globalMainView.findViewById(R.id.mark_iv).setVisibility(View.INVISIBLE);
            else
                globalMainView.findViewById(R.id.answer_desc_tv).setVisibility(View.GONE);

            ((TextView) globalMainView.findViewById(R.id.counting_tv)).setVisibility(View.VISIBLE);
            // visible copies checked, so a user "no" shows the incorrect image and a "yes" shows
            // the correct one.
            if (getItem(position).answerType == AnswerType.yes) {
                if (!getItem(position).visible)
                    ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.incorrect));
                else
                    ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.correct));
            } else
                ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.circle));


            // The text color follows checked: green for a yes, red otherwise.
            if (getItem(position).checked) {
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setTextColor(getContext().getResources().getColor(R.color.green));
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.correct));

                if (getItem(position).answerType == AnswerType.yes) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.correct));
                } else if (getItem(position).answerType == AnswerType.mutlible_choice) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.correct_choice));
                } else if (getItem(position).answerType == AnswerType.sort) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.correct_sort));
                }
                ((ImageView) globalMainView.findViewById(R.id.marck_desc_iv)).setImageResource(R.drawable.approve);
            } else {
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setTextColor(getContext().getResources().getColor(R.color.red));
                if (getItem(position).answerType == AnswerType.yes) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.incorrect));
                } else if (getItem(position).answerType == AnswerType.mutlible_choice) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.incorrect_choice));
                } else if (getItem(position).answerType == AnswerType.sort) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.incorrect_sort));
                }
                ((ImageView) globalMainView.findViewById(R.id.marck_desc_iv)).setImageResource(R.drawable.not_approv);
            }

            // For yes rows the correct/incorrect text is replaced by you_answered, while the green
            // or red color chosen above stays as the sign of the user's answer.
            if (getItem(position).answerType == AnswerType.yes) {
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.you_answered));
                ((ImageView) globalMainView.findViewById(R.id.marck_desc_iv)).setVisibility(View.VISIBLE);
            }

        }else{
            if(getItem(position).answerType == AnswerType.yes) {
                // addRule changes the view's existing layout params object, which stays with the
                // view when it is recycled.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) globalMainView.findViewById(R.id.counting_tv).getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.mark_iv);
            }
            ((TextView)globalMainView.findViewById(R.id.counting_tv)).setVisibility(View.VISIBLE);
            if(getItem(position).answerType != AnswerType.yes)
                globalMainView.findViewById(R.id.answer_desc_tv).setVisibility(View.GONE);

            // Here checked is the expected answer, so an expected yes shows the correct image and
            // an expected no the incorrect one.
            if(getItem(position).answerType == AnswerType.yes) {
                if (getItem(position).checked)
                    ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.correct));
                else
                    ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.incorrect));
            }else
                ((ImageView) globalMainView.findViewById(R.id.mark_iv)).setVisibility(View.INVISIBLE);


            // Green context_correct for an expected yes, red context_incorrect for an expected no.
            if (getItem(position).checked) {
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setTextColor(getContext().getResources().getColor(R.color.green));
                if (getItem(position).answerType == AnswerType.yes) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.context_correct));
                } else if (getItem(position).answerType == AnswerType.mutlible_choice) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.the_correct_choice));
                }
            }else {
                ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setTextColor(getContext().getResources().getColor(R.color.red));
                if (getItem(position).answerType == AnswerType.yes) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.context_incorrect));
                } else if (getItem(position).answerType == AnswerType.mutlible_choice) {
                    ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText(getContext().getResources().getString(R.string.the_incorrect_choice));
                }
            }
        }


        // For shown-answer yes rows the mark image set above is hidden. The thumb takes its place:
        // thumb_up when enabled, that is when the user's answer matched the expected one.
        if(showAnswers && getItem(position).answerType == AnswerType.yes){
            globalMainView.findViewById(R.id.mark_iv).setVisibility(View.INVISIBLE);
            globalMainView.findViewById(R.id.myansindicator).setVisibility(View.VISIBLE);
            ((ImageView)globalMainView.findViewById(R.id.myansindicator)).setImageResource(getItem(position).enabled ? R.drawable.thumb_up : R.drawable.thumb_down);

        }

        // Multiple-choice rows turn the counter into an empty check box that reflects checked, and
        // hide the mark, the answer text and its icon.
        if(getItem(position).answerType==AnswerType.mutlible_choice) {
            ((TextView)globalMainView.findViewById(R.id.question_tv)).setTypeface(Typeface.DEFAULT);
            globalMainView.findViewById(R.id.myansindicatorabove).setVisibility(View.VISIBLE);
            globalMainView.findViewById(R.id.mark_iv).setVisibility(View.INVISIBLE);
            ((TextView)globalMainView.findViewById(R.id.counting_tv)).setBackgroundResource(getItem(position).checked ? R.drawable.check_box_checked : R.drawable.check_box_normal);
            ((TextView)globalMainView.findViewById(R.id.counting_tv)).setText("");
            globalMainView.findViewById(R.id.answer_desc_tv).setVisibility(View.GONE);
            globalMainView.findViewById(R.id.marck_desc_iv).setVisibility(View.GONE);

            // The thumb above is set only when answers are shown; the mark text is cleared in both
            // cases.
            if(showAnswers)
            ((ImageView)globalMainView.findViewById(R.id.myansindicatorabove)).setImageResource(getItem(position).enabled ? R.drawable.thumb_up : R.drawable.thumb_down);
            ((TextView) globalMainView.findViewById(R.id.mark_desc_tv)).setText("");
        }
        // dp converted to pixels and truncated: at density 1.5, bottom is 75 px and top is 30 px.
        int bottomPadding = (int) (50 * getContext().getResources().getDisplayMetrics().density);

        int topPadding = (int) (20 * getContext().getResources().getDisplayMetrics().density);

        // Replaces any horizontal padding from the layout with 0 on each bind.
        globalMainView.setPadding(0,topPadding,0,bottomPadding);
        return globalMainView;
    }
}
