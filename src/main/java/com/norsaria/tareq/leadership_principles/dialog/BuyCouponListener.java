package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;
import android.widget.EditText;

import com.norsaria.tareq.leadership_principles.R;

class BuyCouponListener implements View.OnClickListener {
    final BuyDialog owner;
    BuyCouponListener(BuyDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        // Sends the coupon field's text as read at click time, which may be empty, instead of a
        // fixed tag. It then calls dismiss() unless keepOpen is set.
        if(owner.callback != null) owner.callback.onProgress(((EditText) owner.rootView.findViewById(R.id.cobon_tv)).getText());
        if(!owner.keepOpen) owner.dismiss();
    }
}
