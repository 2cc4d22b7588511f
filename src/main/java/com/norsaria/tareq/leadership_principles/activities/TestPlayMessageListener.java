/*
 * In the vertical test play, "DISMIS" finishes the activity and "SHOW_DEt" opens the detail
 * fragment; any other value is ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class TestPlayMessageListener
        implements Callback {
    final TestPlayActivity activity;

    TestPlayMessageListener(TestPlayActivity testplayactivity) {
        activity = testplayactivity;
    }

    @Override
    public void onResult(Object obj) {
        if ("DISMIS".equals(obj))
            activity.finish();
        if ("SHOW_DEt".equals(obj))
            activity.showDetailFragment();
    }
}
