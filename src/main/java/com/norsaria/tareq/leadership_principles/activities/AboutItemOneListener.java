/*
 * Opens a fixed address with an ACTION_VIEW intent started from the activity, so the system
 * chooses which installed app shows it. No request code or result is involved.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * First info item ("our site"): opens the developer's store page, the address the side menu's
 * our_products entry also opens, in a browser or the store app.
 */
class AboutItemOneListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutItemOneListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
    }
}
