/*
 * Click listener that reopens the grid through the activity held by the
 * HorizontalPagerItemClickListener it was built from.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Put back on the grid icon after the grid is hidden, so the next tap reopens the grid.
 */
class HorizontalGridIconClickListener
        implements android.view.View.OnClickListener {
    final HorizontalPagerItemClickListener owner;

    HorizontalGridIconClickListener(HorizontalPagerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The activity is reached through owner at click time.
        owner.activity.showGrid();
    }
}
