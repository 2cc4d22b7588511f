/*
 * Click handler for AlertDarkDialog's back button: it reports "back" to the owner's callback when
 * one is set, then dismisses unless keepOpen is true.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class AlertDarkBackListener implements View.OnClickListener {
    final AlertDarkDialog owner;

    AlertDarkBackListener(AlertDarkDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("back");
        if(!owner.keepOpen) owner.dismiss();
    }
}
