/*
 * Back-button handler for BuyDialog: it reports "back" to a set callback, then calls dismiss()
 * unless the owner's keepOpen is true.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class BuyBackListener implements View.OnClickListener {
    final BuyDialog owner;
    BuyBackListener(BuyDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        if(owner.callback != null) owner.callback.onProgress("back");
        if(!owner.keepOpen) owner.dismiss();
    }
}
