package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ProgressListener;

/**
 * Resumes the exercise in HorizontalTestPlayActivity from the activity's own intent, with the
 * extra SKIP set to "1" (the first unanswered card). The message is ignored.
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
        intent.setClass(owner.activity, HorizontalTestPlayActivity.class);
        owner.activity.finish();
        owner.activity.startActivity(intent);
    }
}
