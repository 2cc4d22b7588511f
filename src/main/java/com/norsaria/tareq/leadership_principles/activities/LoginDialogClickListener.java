package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.dialog.ForgotPassDialog;

class LoginDialogClickListener
        implements android.view.View.OnClickListener {
    final TheLoginActivity activity;

    LoginDialogClickListener(TheLoginActivity theloginactivity) {
        activity = theloginactivity;
    }

    @Override
    public void onClick(View view) {
        ForgotPassDialog forgotpassdialog = new ForgotPassDialog();
        // The callback holds the dialog itself so it can call dismiss() on it after handling the
        // result.
        forgotpassdialog.setListener(new LoginDialogResultCallback(this, forgotpassdialog));
        // The current time in milliseconds keeps each call's value distinct.
        forgotpassdialog.show(activity.getSupportFragmentManager(), System.currentTimeMillis() + "");
    }
}
