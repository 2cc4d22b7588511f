package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Finish-button handler. It reports "finish" first, then calls dismiss() unless keepOpen is set.
 */
class AlertFinishListener implements View.OnClickListener {
    final AlertDialogFragment owner;
    AlertFinishListener(AlertDialogFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("finish");
        if(!owner.keepOpen) owner.dismiss();
    }
}
