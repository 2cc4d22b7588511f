package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Click handler whose only action is calling d() on the activity's question adapter.
 */
class PagerRefreshClickListener
        implements android.view.View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    PagerRefreshClickListener(HorizontalTestPlayActivity horizontaltestplayactivity) {
        activity = horizontaltestplayactivity;
    }

    @Override
    public void onClick(View view) {
        activity.questionAdapter.d();
    }
}
