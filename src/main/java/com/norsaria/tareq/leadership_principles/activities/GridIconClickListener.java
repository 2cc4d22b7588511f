/*
 * Reopens the grid on the test screen when the grid icon is clicked; TestPlayGridItemClickListener
 * installs it after closing the grid.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * منفذ نقر أيقونة الشبكة.
 */
class GridIconClickListener implements View.OnClickListener {
    final TestPlayGridItemClickListener owner;

    GridIconClickListener(TestPlayGridItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showGridFragment();
    }
}
