package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Close-button handler for TipsDialog. A click only calls the owner's dismiss().
 */
class TipsCloseListener implements View.OnClickListener {
    final TipsDialog fragment;
    TipsCloseListener(TipsDialog f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
