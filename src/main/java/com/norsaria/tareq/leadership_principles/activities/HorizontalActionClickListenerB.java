/*
 * Calls showGrid on the horizontal test screen when clicked, the same action as
 * HorizontalActionClickListener.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class HorizontalActionClickListenerB implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalActionClickListenerB(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGrid();
    }
}
