/*
 * Click handler for AlertDarkDialog's close sign: it tells a set callback "close", then dismisses
 * the dialog unless the owner's keepOpen flag holds.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class AlertDarkCloseListener implements View.OnClickListener {
    final AlertDarkDialog owner;

    AlertDarkCloseListener(AlertDarkDialog f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) owner.callback.onProgress("close");
        if (!owner.keepOpen) owner.dismiss();
    }
}
