/*
 * Receives the outcome of the forgot-password dialog. Any value except the "back" marker is sent
 * as text to the login activity's password reset request. The dialog is dismissed in every case.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.dialog.ForgotPassDialog;

class LoginDialogResultCallback
        implements ProgressListener {
    final LoginDialogClickListener owner;
    final ForgotPassDialog dialog;

    LoginDialogResultCallback(LoginDialogClickListener logindialogclicklistener, ForgotPassDialog forgotpassdialog) {
        owner = logindialogclicklistener;
        dialog = forgotpassdialog;
    }

    @Override
    public void onProgress(Object obj) {
        // The test uses != on the objects, so only the "back" string instance itself skips the
        // reset; obj.toString() supplies the text for everything else.
        if (obj != "back")
            owner.activity.requestPasswordReset(obj.toString());
        dialog.dismiss();
    }
}
