package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;

/**
 * Asks the card adapter to swipe back to the last visible card.
 */
class TestPlayRetryClickListener implements View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayRetryClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter must be a BaseCardAdapter, or the cast throws ClassCastException before any
     * swipe.
     */
    @Override
    public void onClick(View v) {
        ((BaseCardAdapter) activity.cardSwiper.getAdapter()).swipeToLastVisible(activity.cardSwiper);
    }
}
