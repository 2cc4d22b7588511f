/*
 * Click listener bound to a HorizontalTestPlayActivity that forwards each tap to the activity's
 * question adapter.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * Click handler on the info icon whose only action is showing the question adapter's instructions.
 */
class ShowInstructionsClickListener
        implements android.view.View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    ShowInstructionsClickListener(HorizontalTestPlayActivity horizontaltestplayactivity) {
        activity = horizontaltestplayactivity;
    }

    @Override
    public void onClick(View view) {
        // questionAdapter is read at click time, so it must be set before the first tap.
        activity.questionAdapter.showInstructions();
    }
}
