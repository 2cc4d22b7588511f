/*
 * Builds the result list for the feeling test in two modes. With showAnswers there is one row per
 * question, showing its text, a correct or incorrect mark, and the image and label of the option
 * the user picked. Without it, the constructor sorts the questions by getFirstSelectedIndex and
 * records where each value from 1 to 4 first appears. The list then has a single row holding a new
 * feeling_report_view. getItem wraps each question in a new data.Question that getView reads for
 * the mark and the text.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;
import java.util.Collections;

public class VerticalReportAdapter extends ResultDetailAdapter{

    /**
     * Each index keeps 99999 when showAnswers is true, since the scans run only without it, or
     * when no question has that value.
     */
    private int level1Index = 99999;
    private int level2Index = 99999;
    private int level3Index = 99999;
    private int level4Index = 99999;

    public VerticalReportAdapter(final FragmentActivity context, final ArrayList<Question> items, final boolean showAnswers){
        super(context, items, showAnswers);

        if(!showAnswers){
            // Collections.sort reorders the list the caller passed, so the first match of each
            // value is the start of its block. Example: values 0, 1, 1, 3 give level1Index 1 and
            // level3Index 3, while levels 2 and 4 keep 99999.
            Collections.sort(items, new ScoreComparator(this));

            // Each scan stops at its first match; values of 0 or above 4 set no level.
            for(int i = 0; i < items.size(); i++){

                if(items.get(i).getFirstSelectedIndex() == 1)
                {
                    level1Index = i;
                    break;
                }
            }

            for(int i = 0; i < items.size(); i++){

                if(items.get(i).getFirstSelectedIndex() == 2)
                {
                    level2Index = i;
                    break;
                }
            }

            for(int i = 0; i < items.size(); i++){

                if(items.get(i).getFirstSelectedIndex() == 3)
                {
                    level3Index = i;
                    break;
                }
            }

            for(int i = 0; i < items.size(); i++){

                if(items.get(i).getFirstSelectedIndex() == 4)
                {
                    level4Index = i;
                    break;
                }
            }
        }
    }

    /**
     * A new view is inflated on each call, and nothing is reused.
     */
    private View inflateReportView(){

        return View.inflate(getContext(), R.layout.feeling_report_view, null);
    }

    @Override
    public int resolveColor() {

        // Writes the grey color into the shared selectedColor field as well as returning it.
        selectedColor = getContext().getResources().getColor(R.color.grey_text);
        return selectedColor;
    }

    /**
     * One row per question, so row i maps to items.get(i).
     */
    public int getSpan(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        // Without answers there is exactly one row, even when items is empty, because getView
        // returns the whole report as one view.
        return showAnswers?super.getCount()*getSpan(0):1;
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int i) {
        // A fresh row item is made on every call, so changes to it are not kept. hint is the row
        // number counted from 1; row 0 gives "1".
        com.norsaria.tareq.leadership_principles.data.Question question = new com.norsaria.tareq.leadership_principles.data.Question();
        question.hint = ""+(i+1);
        question.answerType = AnswerType.mono_choice;
        question.id = items.get(i/getSpan(i)).getQuestion();

        // checked comes from isCorrect in both modes; visible is set only with showAnswers, and is
        // true when the user answered yes.
        if(showAnswers) {
            question.checked = items.get(i / getSpan(i)).isCorrect();
            question.visible = items.get(i/getSpan(i)).getUserAnswer() == AnswerType.yes;
        }
        else{
            question.checked = items.get(i / getSpan(i)).isCorrect();
        }

        return question;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // In report mode a recycled or newly inflated row view is not returned; the report view at
        // the end replaces it.
        if(view == null){
            view = View.inflate(getContext(), R.layout.item_res_det_vertical_selection, null);
        }

        if(showAnswers) {
            view.findViewById(R.id.header_layout).setVisibility(View.GONE);

            ((ImageView) view.findViewById(R.id.myansindicatoricon)).setVisibility(View.VISIBLE);

            // A false checked marks the row incorrect in red with the not_approv image; otherwise
            // the row is marked correct in green.
            if (!getItem(i).checked) {
                ((TextView) view.findViewById(R.id.myansindicator)).setTextColor(getContext().getResources().getColor(R.color.red));
                ((TextView) view.findViewById(R.id.myansindicator)).setText(getContext().getResources().getString(R.string.incorrect));
                ((ImageView) view.findViewById(R.id.myansindicatoricon)).setImageResource(R.drawable.not_approv);
            } else {
                ((TextView) view.findViewById(R.id.myansindicator)).setTextColor(getContext().getResources().getColor(R.color.green));
                ((TextView) view.findViewById(R.id.myansindicator)).setText(getContext().getResources().getString(R.string.correct));
                ((ImageView) view.findViewById(R.id.myansindicatoricon)).setImageResource(R.drawable.approve);
            }

            // selectedIndex uses the same option order as the feeling card, 0 to 4. Any other
            // value clears desc_image and desc_tv. items.get(i) matches getItem(i) only while
            // getSpan returns 1.
            if(items.get(i).selectedIndex == 0){
                ((ImageView) view.findViewById(R.id.desc_image)).setImageResource(R.drawable.totally_agree_selected);
                ((TextView) view.findViewById(R.id.desc_tv)).setText(getContext().getResources().getString(R.string.totaly_agree));
            }
            else if(items.get(i).selectedIndex == 1){
                ((ImageView) view.findViewById(R.id.desc_image)).setImageResource(R.drawable.agree_selected);
                ((TextView) view.findViewById(R.id.desc_tv)).setText(getContext().getResources().getString(R.string.agree));
            }
            else if(items.get(i).selectedIndex == 2){
                ((ImageView) view.findViewById(R.id.desc_image)).setImageResource(R.drawable.moderate_selected);
                ((TextView) view.findViewById(R.id.desc_tv)).setText(getContext().getResources().getString(R.string.moderate));
            }
            else if(items.get(i).selectedIndex == 3){
                ((ImageView) view.findViewById(R.id.desc_image)).setImageResource(R.drawable.against_selected);
                ((TextView) view.findViewById(R.id.desc_tv)).setText(getContext().getResources().getString(R.string.against));
            }
            else if(items.get(i).selectedIndex == 4){
                ((ImageView) view.findViewById(R.id.desc_image)).setImageResource(R.drawable.totally_against_selected);
                ((TextView) view.findViewById(R.id.desc_tv)).setText(getContext().getResources().getString(R.string.totaly_against));
            }
            else{
                ((ImageView) view.findViewById(R.id.desc_image)).setImageDrawable(null);
                ((TextView) view.findViewById(R.id.desc_tv)).setText("");
            }

            // details_layout is hidden on every answer row, whether recycled or new.
            view.findViewById(R.id.details_layout).setVisibility(View.GONE);

            ((TextView)view.findViewById(R.id.question_tv)).setText(getItem(i).id);
            return view;
        }

        // Without answers, every call returns a fresh report view, whatever the value of i.
        return inflateReportView();
    }
}
