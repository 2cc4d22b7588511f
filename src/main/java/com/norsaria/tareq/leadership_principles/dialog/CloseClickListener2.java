package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Closes the index dialog when its close button is pressed.
 */
class CloseClickListener2 implements View.OnClickListener {

    final IndexDialog dialog;

    CloseClickListener2(IndexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
