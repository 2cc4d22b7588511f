/*
 * Passes the clicked view on to the activity's own onClick, so what opens depends on how that
 * method treats this view.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Second info item ("follow us"): opens the same twitter profile as a tap on the design text.
 */
class AboutItemTwoListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutItemTwoListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
