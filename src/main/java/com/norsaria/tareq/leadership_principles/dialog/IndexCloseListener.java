/*
 * Bound to one IndexDialog at construction; every click dismisses that same dialog, with no check
 * of its state.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Closes the index dialog when its close button is pressed.
 */
class IndexCloseListener implements View.OnClickListener {

    final IndexDialog dialog;

    IndexCloseListener(IndexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
