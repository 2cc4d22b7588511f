/*
 * Receives item selections from the card swiper but does nothing with them; the position and item
 * are ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.CardsSwipper.SwipeFlingAdapterView;

class TestPlaySwipeListener implements SwipeFlingAdapterView.SwipeItemListener {
    final TestPlayActivity activity;

    TestPlaySwipeListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int itemPosition, Object dataObject) {
    }
}
