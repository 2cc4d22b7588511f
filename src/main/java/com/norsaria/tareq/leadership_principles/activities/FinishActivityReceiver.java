/*
 * Closes the BaseActivity it was built with on every broadcast it receives, ignoring the context
 * and the intent's contents.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    FinishActivityReceiver(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
