/*
 * Only delegates to openContactUs. The clicked view is ignored, so any view can share this
 * listener.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Third info item ("contact us"): opens the contact form, as the side menu's contact entry does.
 */
class AboutItemThreeListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutItemThreeListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openContactUs();
    }
}
