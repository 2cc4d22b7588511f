package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;

class LogoutListener implements ProgressListener {

    final BaseActivity activity;

    LogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object arg0) {
        if (arg0.equals("finish")) {
            PowerApp.logout(activity);
        }
    }
}
