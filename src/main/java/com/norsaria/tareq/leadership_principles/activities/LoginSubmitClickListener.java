/*
 * On click, hands the login form over to the activity's attemptLogin, which reads the fields and
 * sends the request.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class LoginSubmitClickListener
        implements android.view.View.OnClickListener {
    final TheLoginActivity activity;

    LoginSubmitClickListener(TheLoginActivity theloginactivity) {
        activity = theloginactivity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}
