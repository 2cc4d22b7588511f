package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class BuyCloseListener implements View.OnClickListener {
    final BuyDialog owner;
    BuyCloseListener(BuyDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        // The callback hears "close" before dismiss(), and dismiss() is skipped when the owner's keepOpen is
        // set.
        if(owner.callback != null) owner.callback.onProgress("close");
        if(!owner.keepOpen) owner.dismiss();
    }
}
