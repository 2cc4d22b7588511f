/*
 * Runs PowerApp.logout for the given activity once the logout confirmation dialog reports
 * "finish".
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;

class LogoutListener implements ProgressListener {

    final BaseActivity activity;

    LogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Object message) {
        // equals is called on the message, so the dialog must never pass null.
        if (message.equals("finish")) {
            PowerApp.logout(activity);
        }
    }
}
