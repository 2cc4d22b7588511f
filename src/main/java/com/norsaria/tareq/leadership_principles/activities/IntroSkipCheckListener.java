/*
 * Each time the checkbox changes, writes its state to the "skpintro" preference: "1" when checked
 * and "0" when unchecked.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.widget.CompoundButton;

import com.norsaria.tareq.leadership_principles.PowerApp;

class IntroSkipCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {
    final IntroductionActivity activity;

    IntroSkipCheckListener(IntroductionActivity introductionactivity) {
        activity = introductionactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        PowerApp.setPreference(activity, "skpintro", flag ? "1" : "0");
    }
}
