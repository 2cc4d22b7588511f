package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

class HorizontalFinishCallback implements ProgressListener {
    final HorizontalTestPlayActivity activity;

    HorizontalFinishCallback(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object msg) {
        // Every message except "finish" leaves through the default back handling. A null message
        // throws NullPointerException here.
        if (!msg.equals("finish")) {
            HorizontalTestPlayActivity.backWithoutDialog(activity);
        }
    }
}
