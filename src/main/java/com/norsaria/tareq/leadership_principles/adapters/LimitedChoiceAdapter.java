/*
 * Swaps in ChoiceCheckListener as each row's check handler. That listener reads the inherited
 * limit and writes selectedCount. Row drawing and counting stay in ChoiceAdapter.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

import java.util.ArrayList;

/**
 * ChoiceAdapter whose rows refuse a check once limit rows are answered yes. The rows are handled
 * by ChoiceCheckListener.
 */
public class LimitedChoiceAdapter extends ChoiceAdapter {

    /**
     * Yes count expected after the latest change, written by ChoiceCheckListener, also when it
     * refuses the check.
     */
    int selectedCount;

    public LimitedChoiceAdapter(Context context, ArrayList<Question> questions, int count) {
        super(context, questions, count);
    }

    @Override
    Callback createCheckListener(RTLCheckBox checkBox, int position) {
        // Called from ChoiceAdapter.getView on every bind, so each recycled row gets a listener
        // for the position it now shows.
        return new ChoiceCheckListener(this, checkBox, position);
    }
}
