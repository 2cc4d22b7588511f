/*
 * Shows the question grid of the horizontal test screen on click, calling the same showGrid as the
 * action listeners.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * يعرض الشبكة عند النقر.
 */
class HorizontalReplayClickListener implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalReplayClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showGrid();
    }
}
