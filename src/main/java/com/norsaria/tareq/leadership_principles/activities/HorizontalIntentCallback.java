/*
 * Handles a dialog result on the horizontal test screen: any message except "finish" starts the
 * stored intent through startActivityWithoutDialog, and "finish" does nothing.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ProgressListener;

/**
 * يمرر النية إلى النشاط ما لم تكن الرسالة «finish».
 */
class HorizontalIntentCallback implements ProgressListener {
    final HorizontalTestPlayActivity activity;
    final Intent intent;

    HorizontalIntentCallback(HorizontalTestPlayActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onProgress(Object msg) {
        // A null msg throws NullPointerException here.
        if (!msg.equals("finish")) {
            HorizontalTestPlayActivity.startActivityWithoutDialog(activity, intent);
        }
    }
}
