/*
 * Reached through CardSwiper's performClick on a touch that never passed the slop, and through
 * ordinary clicks. Both paths report item 0.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import android.view.View;

/**
 * A click on the top card selects item 0 for the stack's item listener.
 */
class TopCardClickListener implements View.OnClickListener {
    final SwipeFlingAdapterView view;

    TopCardClickListener(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View card) {
        view.onTopCardClicked();
    }
}
