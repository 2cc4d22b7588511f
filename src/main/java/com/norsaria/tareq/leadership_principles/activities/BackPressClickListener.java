/*
 * Turns a click on a view into a call to the horizontal test play activity's back-press handling,
 * so the view acts like the system Back key.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class BackPressClickListener
        implements android.view.View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    BackPressClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
