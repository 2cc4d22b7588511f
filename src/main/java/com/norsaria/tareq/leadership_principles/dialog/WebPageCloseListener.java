/*
 * Turns any view of a WebPageDialog into a close control; the dialog is fixed when the listener is
 * built.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Sends every click on the view to owner.dismiss().
 */
class WebPageCloseListener implements View.OnClickListener {

    final WebPageDialog owner;

    WebPageCloseListener(WebPageDialog webPageDialog) {
        this.owner = webPageDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
