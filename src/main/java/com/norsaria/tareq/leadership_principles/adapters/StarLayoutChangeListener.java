/*
 * Redraws the optimal star of one agree/against card on every layout change of that card. It
 * compares the card's position with the adapter's shared optimalIndex, so a card picks up a star
 * change made elsewhere the next time it is laid out.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;
import android.widget.ImageView;

import com.norsaria.tareq.leadership_principles.R;

class StarLayoutChangeListener implements View.OnLayoutChangeListener {
    final AgreeAgainstAdapter agreeAdapter;
    final View itemView;
    final int position;

    StarLayoutChangeListener(AgreeAgainstAdapter agreeAdapter, View itemView, int position) {
        this.agreeAdapter = agreeAdapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ((ImageView) itemView.findViewById(R.id.is_optimal)).setImageResource(position == agreeAdapter.optimalIndex ? R.drawable.star_checked : R.drawable.star_unchecked);
    }
}
