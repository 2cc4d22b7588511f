package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

/**
 * Only the message "finish" shows the completion fragment. Other messages are ignored.
 */
class TestPlayFinishCallback implements ProgressListener {
    final TestPlayActivity activity;

    TestPlayFinishCallback(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object msg) {
        if (msg.equals("finish")) {
            activity.showCompletionFragment();
        }
    }
}
