/*
 * On click, moves the tips pager straight back to its first page, index 0.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class TipsFirstPageClickListener
        implements android.view.View.OnClickListener {
    final ExerciseTipsActivity activity;

    TipsFirstPageClickListener(ExerciseTipsActivity exercisetipsactivity) {
        activity = exercisetipsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.tipsPager.setCurrentItem(0);
    }
}
