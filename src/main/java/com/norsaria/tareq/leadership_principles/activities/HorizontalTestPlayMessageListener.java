package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class HorizontalTestPlayMessageListener
        implements Callback {
    final HorizontalTestPlayActivity activity;

    HorizontalTestPlayMessageListener(HorizontalTestPlayActivity horizontaltestplayactivity) {
        activity = horizontaltestplayactivity;
    }

    @Override
    public void onResult(Object obj) {
        // The checks are not exclusive; "DISMIS" and "SHOW_DEt" must match exactly.
        if ("DISMIS".equals(obj))
            activity.finish();
        if ("SHOW_DEt".equals(obj))
            activity.showDetailFragment();
    }
}
