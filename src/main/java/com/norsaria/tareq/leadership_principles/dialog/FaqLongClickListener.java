/*
 * Set on FaqDialog views so that long presses do nothing. The dialog passed in is stored as owner.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class FaqLongClickListener implements View.OnLongClickListener {
    final FaqDialog owner;
    FaqLongClickListener(FaqDialog f) {
        owner = f;
    }
    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the view does not run its own long-click
        // handling.
        return true;
    }
}
