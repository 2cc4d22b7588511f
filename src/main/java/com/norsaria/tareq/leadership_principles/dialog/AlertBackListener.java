package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Back-button handler. It reports "back" first, then calls dismiss() unless keepOpen is set.
 */
class AlertBackListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertBackListener(AlertDialogFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("back");
        if(!owner.keepOpen) owner.dismiss();
    }
}
