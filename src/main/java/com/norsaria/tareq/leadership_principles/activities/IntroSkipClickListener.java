/*
 * On click, leaves the introduction by calling PowerApp.openHomeScreen with the introduction
 * activity.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.PowerApp;

class IntroSkipClickListener
        implements android.view.View.OnClickListener {
    final IntroductionActivity activity;

    IntroSkipClickListener(IntroductionActivity introductionactivity) {
        activity = introductionactivity;
    }

    @Override
    public void onClick(View view) {
        PowerApp.openHomeScreen(activity);
    }
}
