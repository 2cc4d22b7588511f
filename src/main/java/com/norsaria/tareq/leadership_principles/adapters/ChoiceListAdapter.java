/*
 * Shows ChoiceOption rows as checkboxes and keeps each option's checked flag in step with its box.
 * A CheckListener made for each row writes the flag and forwards the row position to the
 * ProgressListener given to setListener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.ChoiceOption;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

import java.util.ArrayList;

public class ChoiceListAdapter extends ArrayAdapter<ChoiceOption> {

    /**
     * The row count comes from the caller, and getCount returns it instead of the list size, so
     * only the first count options are shown.
     */
    private int count = 0;
    ProgressListener listener;

    public ChoiceListAdapter(Context context, ArrayList<ChoiceOption> options, int items) {
        super(context, R.layout.multible_choice_list_item, options);

        this.count = items;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = View.inflate(getContext(), R.layout.multible_choice_list_item, null);
        RTLCheckBox chk = (RTLCheckBox) view.findViewById(R.id.cb);
        chk.setText(getItem(position).text);
        // A new CheckListener on each bind ties the box to this position, so a recycled row never
        // writes into the option it showed before.
        chk.setOnCheck(new CheckListener(this, position));
        chk.setChecked(getItem(position).checked);
        return view;
    }
}
