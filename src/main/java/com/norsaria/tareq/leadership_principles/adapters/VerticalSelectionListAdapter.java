/*
 * Shows the first count questions, each as its text numbered from 1 and followed by four tappable
 * options. getView rebinds every view it touches, resetting colors, tags and listeners, so
 * recycled rows carry nothing over, and it highlights the stored selectedIndex. A single
 * SelectionClickListener per row updates the question and notifies the listener given to
 * setListener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class VerticalSelectionListAdapter extends ArrayAdapter<Question> {
    ProgressListener listener;
    /**
     * The fixed row count from the constructor. getItem is called for every position below it, so
     * it must not exceed the size of the question list.
     */
    private int count;
    private int selectedIndex;

    public VerticalSelectionListAdapter(Context context, ArrayList<Question> questions, int count) {
        super(context, R.layout.vertical_selection_list_item, questions);
        this.count = count;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.vertical_selection_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.question_tv)).setText((position + 1) + "- " + getItem(position).toString());
        TextView[] tvs = new TextView[]{
                (TextView) convertView.findViewById(R.id.selection1),
                (TextView) convertView.findViewById(R.id.selection2),
                (TextView) convertView.findViewById(R.id.selection3),
                (TextView) convertView.findViewById(R.id.selection4)
        };
        // One listener per row, shared by its four options; each option's tag tells them apart.
        final SelectionClickListener selectionClickListener = new SelectionClickListener(this, position, tvs);
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setText(getItem(position).getSelection(i));
            tvs[i].setTextColor(getContext().getResources().getColor(R.color.progress_grey));
            // The tag is the option's index, which the listener reads back as selectedIndex on
            // click.
            tvs[i].setTag(i);
            tvs[i].setBackgroundDrawable(null);
            tvs[i].setOnClickListener(selectionClickListener);
        }
        // Only an index in 0..3 is highlighted; any other stored value leaves all four options
        // grey.
        if (((getItem(position)).selectedIndex >= 0) && ((getItem(position)).selectedIndex < tvs.length)) {
            tvs[getItem(position).selectedIndex].setTextColor(getContext().getResources().getColor(R.color.selected_color));
            tvs[getItem(position).selectedIndex].setBackgroundResource(R.drawable.selected_vertical_item_purple);
        }
        Log.d("position,index", position + "\t"+ getItem(position).selectedIndex );
        return convertView;

    }


}
