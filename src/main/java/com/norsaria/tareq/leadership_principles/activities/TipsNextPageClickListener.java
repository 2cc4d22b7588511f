package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class TipsNextPageClickListener
        implements android.view.View.OnClickListener {
    final ExerciseTipsActivity activity;

    TipsNextPageClickListener(ExerciseTipsActivity exercisetipsactivity) {
        activity = exercisetipsactivity;
    }

    @Override
    public void onClick(View view) {
        int i;
        // Clamps to getCount() - 1: if getCount() returns 5 and the current page is 4, it stays on 4; if getCount()
        // returns 0 the target is -1.
        if (activity.tipsPager.getCurrentItem() + 1 >= activity.tipsPager.getAdapter().getCount())
            i = activity.tipsPager.getAdapter().getCount() - 1;
        else
            i = activity.tipsPager.getCurrentItem() + 1;
        activity.tipsPager.setCurrentItem(i);
    }
}
