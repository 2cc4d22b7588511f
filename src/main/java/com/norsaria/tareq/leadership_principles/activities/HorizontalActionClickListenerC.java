/*
 * Calls showGrid on the horizontal test screen when clicked, like HorizontalActionClickListener
 * and HorizontalActionClickListenerB.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class HorizontalActionClickListenerC implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalActionClickListenerC(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGrid();
    }
}
