package com.norsaria.tareq.leadership_principles.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LoginOpenRegisterClickListener
        implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginOpenRegisterClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {
        Activity activity1 = activity;
        // Opens registration without finishing, so the login screen stays on the back stack.
        activity1.startActivity(new Intent(activity1, RegisterActtivity.class));
    }
}
