/*
 * Closes the about screen when the view this listener is attached to is clicked, by finishing the
 * activity passed in.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * يغلق النشاط عند النقر.
 */
class AboutCloseClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
