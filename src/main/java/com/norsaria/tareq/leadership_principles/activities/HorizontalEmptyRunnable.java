/*
 * A Runnable whose run does nothing; it keeps a reference to the horizontal test screen but never
 * uses it.
 */
package com.norsaria.tareq.leadership_principles.activities;

/**
 * مهمة Runnable لا تفعل شيئاً.
 */
class HorizontalEmptyRunnable implements Runnable {
    final HorizontalTestPlayActivity activity;

    HorizontalEmptyRunnable(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
