package com.norsaria.tareq.leadership_principles.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AlertKeyListener implements DialogInterface.OnKeyListener{
    final AlertDialogFragment owner;
    AlertKeyListener(AlertDialogFragment f) {
        owner = f;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Handle the back button press, once: on its key-up
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            // The back key is reported as "finish", not "back", then closes the alert unless
            // keepOpen is set.
            if(owner.callback != null) owner.callback.onProgress("finish");
            if(!owner.keepOpen) owner.dismiss();
        }
        // True is returned for every key, so none of them reaches the dialog's default key
        // handling, back included.
        return true; // pretend we've processed it
    }
}
