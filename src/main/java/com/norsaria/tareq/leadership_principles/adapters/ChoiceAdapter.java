/*
 * Keeps the questions in the ArrayAdapter and shows each as a check box whose state follows the
 * question's user answer. getView fills a row and then attaches the listener from
 * createCheckListener, which a subclass can override to change what a check does. The outside
 * listener from setListener gets the row position after each stored change. getTotal counts yes
 * answers over the first count rows.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

import java.util.ArrayList;

/**
 * Check box rows over the exam's questions, one row per question showing its answers text. A
 * checked row answers the question yes and an unchecked one no; the listener then gets the row
 * position. This plain version takes any number of checks; LimitedChoiceAdapter enforces limit.
 */
public class ChoiceAdapter extends ArrayAdapter<Question> {

    private final int count;
    int limit;
    /**
     * Optional; when it is null, changes are stored without any notice.
     */
    Callback listener;

    /**
     * count replaces the list size in getCount, so it must not exceed questions.size().
     */
    public ChoiceAdapter(Context context, ArrayList<Question> questions, int count) {
        super(context, R.layout.limited_select_list_item, questions);
        this.count = count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Number of rows answered yes, e.g. 3 after three boxes are checked.
     */
    public int getTotal() {
        int total = 0;
        // The loop stops at getCount, so when count is below the list size the later questions are
        // never counted.
        for (int i = 0; i < getCount(); i++) {
            total += getItem(i).getUserAnswer() == AnswerType.yes ? 1 : 0;
        }
        return total;
    }

    public String getCounterText() {
        return "" + getTotal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view keeps its old check box; its text, state and listener are all reset
        // below.
        if (view == null)
            view = View.inflate(getContext(), R.layout.limited_select_list_item, null);
        RTLCheckBox checkBox = (RTLCheckBox) view.findViewById(R.id.cb);
        checkBox.setText(getItem(position).getAnswers());
        // The box is set with no listener attached, so showing the stored answer records nothing.
        checkBox.setOnCheck(null);
        checkBox.setChecked(getItem(position).getUserAnswer() == AnswerType.yes);
        // A new listener is made on each bind, so a recycled box reports the position it now
        // shows.
        checkBox.setOnCheck(createCheckListener(checkBox, position));
        return view;
    }

    /**
     * Row listener of the plain list: stores yes or no on the row's question and reports the
     * position.
     */
    Callback createCheckListener(RTLCheckBox checkBox, final int position) {
        return new Callback() {
            @Override
            public void onResult(Object result) {
                // The callback's result must be a Boolean; any other type throws
                // ClassCastException.
                getItem(position).setUserAnswer(((Boolean) result).booleanValue() ? AnswerType.yes : AnswerType.no);
                if (listener != null)
                    listener.onResult(position);
            }
        };
    }
}
