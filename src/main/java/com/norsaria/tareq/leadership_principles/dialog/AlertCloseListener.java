package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Close-sign handler. The callback hears "close" before dismiss(), and dismiss() is skipped while keepOpen
 * is set.
 */
class AlertCloseListener implements View.OnClickListener {
    final AlertDialogFragment owner;

    AlertCloseListener(AlertDialogFragment f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("close");
        if(!owner.keepOpen) owner.dismiss();
    }
}
