/*
 * Runs the horizontal test screen's back handling when clicked, so the on-screen button takes the
 * same path as the system back key.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * منفذ نقر زر العودة.
 */
class HorizontalBackClickListener implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalBackClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
