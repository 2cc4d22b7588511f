/*
 * Keeps its FaqDialog for its whole life, so any view it is set on becomes a close control for
 * that dialog.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Close handler for FaqDialog. A click only calls dismiss().
 */
class FaqCloseListener implements View.OnClickListener {
    final FaqDialog owner;
    FaqCloseListener(FaqDialog f) {
        owner = f;
    }
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
