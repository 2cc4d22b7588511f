package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Asks the card adapter to swipe back to the last visible card.
 */
class TestPlayRetryClickListener implements View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayRetryClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardSwiper.getAdapter().swipeToLastVisible(activity.cardSwiper);
    }
}
