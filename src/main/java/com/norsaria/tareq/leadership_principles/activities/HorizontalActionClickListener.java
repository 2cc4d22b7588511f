/*
 * Shows the question grid of the horizontal test screen when its view is clicked, by calling
 * showGrid on the activity.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * يعرض الشبكة عند النقر.
 */
class HorizontalActionClickListener implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalActionClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showGrid();
    }
}
