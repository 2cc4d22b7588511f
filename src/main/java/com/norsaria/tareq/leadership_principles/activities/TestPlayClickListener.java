/*
 * On click, opens the question grid fragment of the vertical test play activity.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class TestPlayClickListener
        implements android.view.View.OnClickListener {
    final TestPlayActivity activity;

    TestPlayClickListener(TestPlayActivity testplayactivity) {
        activity = testplayactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showGridFragment();
    }
}
