/*
 * Lists questions as checkbox rows labelled with each question's answers text, and sets every box
 * checked, so the list shows all of them as selected.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

import java.util.ArrayList;

public class LimitedSelectAdapter extends
        ArrayAdapter<Question> {

    public LimitedSelectAdapter(Context context, ArrayList<Question> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are inflated from limited_select_list_item only when there is no recycled view to
        // reuse.
        if (view == null)
            view = View.inflate(getContext(), R.layout.limited_select_list_item, null);

        ((RTLCheckBox) view.findViewById(R.id.cb)).setText(getItem(position).getAnswers());
        ((RTLCheckBox)view.findViewById(R.id.cb)).setChecked(true);

        return view;
    }
}
