/*
 * Opens the grid fragment of the card test screen on click, through the activity's
 * showGridFragment.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * يعرض جزء الشبكة عند النقر.
 */
class TestPlayActionClickListener implements View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayActionClickListener(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showGridFragment();
    }
}
