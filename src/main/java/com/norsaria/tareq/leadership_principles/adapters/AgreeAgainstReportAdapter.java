/*
 * Builds the result list for agree/against exercises from the exam's Question objects. getItem
 * turns one question into a display row (data.Question) with its text, answers, a 1-based number
 * and correct, matching and optimal flags. getView reads those rows to fill a list item and to
 * state whether the answer theory was correct. It also tints the row whose position equals the
 * stored OPTINMALINDEX preference. Outside agree mode the adapter reports one row and shows a
 * fixed report layout.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

/**
 * Result list for agree/against questions. In agree mode there is one row per question; otherwise
 * there is a single report view.
 */
public class AgreeAgainstReportAdapter extends ResultDetailAdapter {
    /**
     * This is the constructor's showAnswers flag. It switches the row count, the item content and
     * the view built.
     */
    protected final boolean agreeMode;
    /**
     * Holds the value from the latest resolveColor call.
     */
    protected int textColor;
    protected final ArrayList<Question> results;

    /**
     * showAnswers also reaches ResultDetailAdapter; here it is kept as agreeMode.
     */
    public AgreeAgainstReportAdapter(Context context, ArrayList<Question> items, boolean showAnswers) {
        super(context, items, showAnswers);
        // This is the same list handed to the superclass, so both see the same questions.
        results = items;
        agreeMode = showAnswers;
    }

    /**
     * Reads the text_selector color resource on every call and keeps the latest value in
     * textColor.
     */
    @Override
    public int resolveColor() {
        textColor = getContext().getResources().getColor(R.color.text_selector);
        return textColor;
    }

    /**
     * Inflated with no parent, so the layout's root layout params are not applied against the
     * list.
     */
    private View inflateReportView() {
        return View.inflate(getContext(), R.layout.report_agree_against, null);
    }

    @Override
    public int getCount() {
        // Only agree mode gives every question its own row.
        if (agreeMode) return results.size();
        else return 1;// a single report view when not in agree mode
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int position) {
        // A new row is built on every call, so each getItem call in getView rebuilds it and reads
        // the preference again.
        com.norsaria.tareq.leadership_principles.data.Question row = new com.norsaria.tareq.leadership_principles.data.Question();
        row.details = results.get(position).getAnswers();
        row.title = results.get(position).getQuestion();
        // Row numbers are 1-based: position 0 shows "1".
        row.number = "" + (position + 1);
        // type is always yes here, whatever the question's own answer.
        row.type = AnswerType.yes;

        if (agreeMode) {
            row.isMatching = results.get(position).getUserAnswer() == results.get(position).getYesNoAnswer();
            row.isCorrect = results.get(position).isCorrect();
            // The stored preference is parsed as a double and compared with the position, so a
            // stored "2" marks the third row as optimal.
            row.isOptimal = position == NumberConverter.toDouble(PowerApp.getPreference(getContext(), "OPTINMALINDEX")).doubleValue();
            // A row is highlighted exactly when it is correct.
            row.isHighlighted = row.isCorrect;
        } else {
            // Outside agree mode only isCorrect is set; the other flags keep their defaults.
            row.isCorrect = results.get(position).getYesNoAnswer() == AnswerType.yes;
        }
        return row;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Outside agree mode every position gets a freshly inflated report view and the recycled
        // view is ignored.
        if (!agreeMode) {
            return inflateReportView();
        }
        // Recycled rows are reused, so the background and visibility below must be set on every
        // call.
        if (v == null) {
            // Only a new row is inflated here. A recycled one keeps its earlier text until the
            // setText calls below replace it.
            v = View.inflate(getContext(), R.layout.result_det_list_item_agree, null);
        }
        TextView questionText = (TextView) v.findViewById(R.id.question_tv);
        TextView truth = (TextView) v.findViewById(R.id.det_tv);
        // getItem runs once per field here and again for each flag below. The results agree
        // because nothing changes between the calls.
        questionText.setText(getItem(position).title);
        truth.setText(getItem(position).details);

        if (agreeMode) {
            // The verdict comes from the question's isCorrect, not from isMatching.
            if (getItem(position).isCorrect) {
                ((TextView) v.findViewById(R.id.myansindicator)).setText(R.string.your_answer_theory_is_correct);
            } else {
                ((TextView) v.findViewById(R.id.myansindicator)).setText(R.string.your_answer_theory_is_not_correct);
            }

            if (getItem(position).isOptimal) {
                // An optimal row gets a translucent tint, the favourite header and the star. The
                // other branch clears all three so a recycled row does not keep them.
                v.setBackgroundColor(0x22DEBA2C);
                v.findViewById(R.id.header_fav).setVisibility(View.VISIBLE);
                v.findViewById(R.id.star).setVisibility(View.VISIBLE);
                // An optimal row returns here; the others fall through to the final return.
                return v;
            } else {
                v.setBackgroundColor(0x00DEBA2C);
                v.findViewById(R.id.header_fav).setVisibility(View.GONE);
                v.findViewById(R.id.star).setVisibility(View.GONE);
            }
        } else {
            v.findViewById(R.id.header_fav).setVisibility(View.GONE);
            v.findViewById(R.id.star).setVisibility(View.GONE);
            v.findViewById(R.id.details_layout).setVisibility(View.GONE);
        }

        return v;
    }

}
