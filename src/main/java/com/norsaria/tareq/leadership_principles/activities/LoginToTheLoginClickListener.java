/*
 * On click, opens TheLoginActivity and finishes LoginActivity, so Back from the new screen does
 * not return to the old one.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.view.View;

class LoginToTheLoginClickListener
        implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginToTheLoginClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TheLoginActivity.class));
        activity.finish();
    }
}
