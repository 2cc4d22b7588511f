package com.norsaria.tareq.leadership_principles.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener
        implements android.view.View.OnClickListener {
    final TheLoginActivity activity;

    LoginRegisterClickListener(TheLoginActivity theloginactivity) {
        activity = theloginactivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity1 = activity;
        // Starts registration without finishing the login screen, so back returns here.
        activity1.startActivity(new Intent(activity1, RegisterActtivity.class));
    }
}
