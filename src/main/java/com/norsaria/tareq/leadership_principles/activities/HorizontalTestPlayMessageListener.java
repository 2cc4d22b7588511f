/*
 * Handles messages in the horizontal test play. "DISMIS" finishes the activity and "SHOW_DEt"
 * shows the detail fragment. The two checks are separate ifs, but since the strings differ, at
 * most one of them acts on any one result.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class HorizontalTestPlayMessageListener
        implements Callback {
    final HorizontalTestPlayActivity activity;

    HorizontalTestPlayMessageListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if ("DISMIS".equals(result))
            activity.finish();
        if ("SHOW_DEt".equals(result))
            activity.showDetailFragment();
    }
}
