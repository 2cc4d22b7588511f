/*
 * Reacts to the result message of an AlertDialogFragment shown over the horizontal test screen,
 * and hands the delayed pager move to HorizontalDelayedFinishTask.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;

/**
 * ينهي النشاط ما لم تكن الرسالة «finish»، وإلا يغلق الحوار
 * وينقل عارض البطاقات بعد 100 مللي ثانية.
 */
class HorizontalDialogCallback implements ProgressListener {
    final HorizontalTestPlayActivity activity;
    final AlertDialogFragment dialog;

    HorizontalDialogCallback(HorizontalTestPlayActivity activity, AlertDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(Object msg) {
        // msg must not be null. It is compared with the string "finish", so any other object,
        // including a non-string, finishes the activity.
        if (!msg.equals("finish")) {
            activity.finish();
        } else {
            dialog.dismiss();
            activity.cardPager.postDelayed(
                    new HorizontalDelayedFinishTask(this), 100);
        }
    }
}
