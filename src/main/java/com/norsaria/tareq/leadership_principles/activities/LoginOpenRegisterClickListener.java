/*
 * On click, opens the registration screen on top of LoginActivity; LoginActivity is not finished,
 * so Back returns to it.
 */
package com.norsaria.tareq.leadership_principles.activities;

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
        activity.startActivity(new Intent(activity, RegisterActtivity.class));
    }
}
