package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Forwards the click to the listener of the top card.
 */
class TestPlayTopCardClickListener implements View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayTopCardClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getTopCardListener() must return a listener at click time, or this throws
        // NullPointerException.
        activity.cardSwiper.getTopCardListener().onTopCardClicked();
    }
}
