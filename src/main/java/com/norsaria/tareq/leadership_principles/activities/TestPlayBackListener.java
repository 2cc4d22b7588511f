/*
 * Closes the test play activity when it receives either "DISMIS" or "BACK"; every other value is
 * ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class TestPlayBackListener
        implements Callback {
    final TestPlayActivity activity;

    TestPlayBackListener(TestPlayActivity testplayactivity) {
        activity = testplayactivity;
    }

    @Override
    public void onResult(Object obj) {
        if ("DISMIS".equals(obj))
            activity.finish();
        if ("BACK".equals(obj))
            activity.finish();
    }
}
