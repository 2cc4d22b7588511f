/*
 * Moves the tips pager one page back on click, clamped at index 0. For example, page 1 goes to 0,
 * and a second click there keeps it on 0.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class TipsPreviousButtonClickListener
        implements android.view.View.OnClickListener {
    final ExerciseTipsActivity activity;

    TipsPreviousButtonClickListener(ExerciseTipsActivity exercisetipsactivity) {
        activity = exercisetipsactivity;
    }

    @Override
    public void onClick(View view) {
        int i;
        if (activity.tipsPager.getCurrentItem() - 1 < 0)
            i = 0;
        else
            i = activity.tipsPager.getCurrentItem() - 1;
        activity.tipsPager.setCurrentItem(i);
    }
}
