/*
 * Dismiss hook for AlertDialogFragment: on dismissal it reports "back" to the owner's callback
 * when one is set, and does nothing else.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnDismissListener{
    final AlertDialogFragment owner;
    AlertDismissListener(AlertDialogFragment f) {
        owner = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(owner.callback != null) owner.callback.onProgress("back");
    }
}
