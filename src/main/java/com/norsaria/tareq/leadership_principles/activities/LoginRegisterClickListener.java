/*
 * On click, opens the registration screen over the login activity, which stays open beneath it.
 */
package com.norsaria.tareq.leadership_principles.activities;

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
        activity.startActivity(new Intent(activity, RegisterActtivity.class));
    }
}
