package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ProgressListener;

/**
 * Restarts the activity from its own intent with the extra SKIP set to "1". The message is
 * ignored.
 */
class HorizontalRestartCallback implements ProgressListener {
    final TestPlaySwipeCallback owner;

    HorizontalRestartCallback(TestPlaySwipeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(Object msg) {
        Intent intent = owner.activity.getIntent();
        intent.putExtra("SKIP", "1");
        owner.activity.finish();
        owner.activity.startActivity(intent);
    }
}
