/*
 * On click, shows an IndexDialog over the introduction activity, always under the same fixed
 * fragment tag.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.dialog.IndexDialog;

class IntroDialogClickListener
        implements android.view.View.OnClickListener {
    final IntroductionActivity activity;

    IntroDialogClickListener(IntroductionActivity introductionactivity) {
        activity = introductionactivity;
    }

    @Override
    public void onClick(View view) {
        (new IndexDialog()).show(activity.getSupportFragmentManager(), "DIALOOOOG");
    }
}
