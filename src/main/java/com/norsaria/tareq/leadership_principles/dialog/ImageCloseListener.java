package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

/**
 * Close-button handler for ImageDialog. A click only calls the owner's dismiss().
 */
class ImageCloseListener implements View.OnClickListener {
    final ImageDialog owner;
    ImageCloseListener(ImageDialog f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
