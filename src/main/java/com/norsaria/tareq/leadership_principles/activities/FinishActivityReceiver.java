package com.norsaria.tareq.leadership_principles.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    FinishActivityReceiver(BaseActivity each) {
        super();
        activity = each;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
