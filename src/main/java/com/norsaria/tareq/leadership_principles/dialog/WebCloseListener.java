package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Close handler owned by FaqDialog despite the Web prefix. A click only calls dismiss().
 */
class WebCloseListener implements View.OnClickListener {
    final FaqDialog owner;
    WebCloseListener(FaqDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
