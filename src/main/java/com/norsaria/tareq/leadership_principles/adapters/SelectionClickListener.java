/*
 * Handles a tap on one of a row's four options. The tapped view's Integer tag, set to 0..3 by
 * VerticalSelectionListAdapter, becomes the question's selectedIndex, and the question's answer
 * type is updated. All options are then repainted grey before the chosen one is highlighted, and
 * the adapter's listener is called with a null argument.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

class SelectionClickListener implements View.OnClickListener {
    final VerticalSelectionListAdapter verticalSelectionListAdapter;
    final int position;
    /**
     * The four option views of the row this listener was bound to, in selection1 to selection4
     * order.
     */
    final TextView[] tvs;

    SelectionClickListener(VerticalSelectionListAdapter verticalSelectionListAdapter, int position, TextView[] tvs) {
        this.verticalSelectionListAdapter = verticalSelectionListAdapter;
        this.position = position;
        this.tvs = tvs;
    }

    @Override
    public void onClick(View view) {
        verticalSelectionListAdapter.getItem(position).selectedIndex = (Integer) view.getTag();
        // This answer type is what VerticalSelectionCardAdapter.countSelected counts.
        verticalSelectionListAdapter.getItem(position).setUserAnswer(AnswerType.vertical_select);
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(verticalSelectionListAdapter.getContext().getResources().getColor(R.color.progress_grey));
            tvs[i].setBackgroundDrawable(null);
        }
        // The range check stops a tag outside 0..3 from indexing past the array; the question
        // still stores that value.
        if ((verticalSelectionListAdapter.getItem(position).selectedIndex >= 0) && (verticalSelectionListAdapter.getItem(position).selectedIndex < tvs.length)) {
            tvs[verticalSelectionListAdapter.getItem(position).selectedIndex].setTextColor(verticalSelectionListAdapter.getContext().getResources().getColor(R.color.selected_color));
            tvs[verticalSelectionListAdapter.getItem(position).selectedIndex].setBackgroundResource(R.drawable.selected_vertical_item_purple);
        }
        verticalSelectionListAdapter.listener.onProgress(null);
    }
}
