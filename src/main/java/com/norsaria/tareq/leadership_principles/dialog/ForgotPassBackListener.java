/*
 * Reports ForgotPassDialog's back button to the dialog's listener and dismisses nothing itself;
 * with no listener the tap has no effect.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class ForgotPassBackListener implements View.OnClickListener {

    final ForgotPassDialog dialog;

    ForgotPassBackListener(ForgotPassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            // Back is reported with the fixed value "back" instead of the field text.
            dialog.listener.onProgress("back");
        }
    }
}
