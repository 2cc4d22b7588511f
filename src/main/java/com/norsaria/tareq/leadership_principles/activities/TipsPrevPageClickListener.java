/*
 * On click, moves the tips pager back one page, stopping at index 0. For example, page 3 goes to
 * 2, while page 0 stays on 0.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class TipsPrevPageClickListener
        implements android.view.View.OnClickListener {
    final ExerciseTipsActivity activity;

    TipsPrevPageClickListener(ExerciseTipsActivity exercisetipsactivity) {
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
