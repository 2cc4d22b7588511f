/*
 * Click handler for AlertDarkDialog's finish button: it reports "finish" to the callback when one
 * is set, then dismisses unless keepOpen is true.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class AlertDarkFinishListener implements View.OnClickListener {
    final AlertDarkDialog owner;
    AlertDarkFinishListener(AlertDarkDialog f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("finish");
        if(!owner.keepOpen) owner.dismiss();
    }
}
