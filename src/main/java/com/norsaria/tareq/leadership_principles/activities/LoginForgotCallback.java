/*
 * A result listener tied to the login activity that answers with a short forgot_msg toast and
 * never reads the result.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;

class LoginForgotCallback
        implements ResultListener {
    final TheLoginActivity activity;

    LoginForgotCallback(TheLoginActivity theloginactivity) {
        activity = theloginactivity;
    }

    @Override
    public void onResult(Object obj) {
        // Shows the same message whatever the result, null included.
        Toast.makeText(activity, R.string.forgot_msg, Toast.LENGTH_SHORT).show();
    }
}
