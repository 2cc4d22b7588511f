/*
 * Runs the card test screen's back handling on click, the same path as the system back key.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * منفذ نقر زر العودة.
 */
class TestPlayBackClickListener implements View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayBackClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
