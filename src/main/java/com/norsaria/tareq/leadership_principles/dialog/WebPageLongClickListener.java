/*
 * Set on WebPageDialog views to make long presses a no-op. Like the close listener, it is built
 * with its dialog.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class WebPageLongClickListener implements View.OnLongClickListener {

    final WebPageDialog owner ;

    WebPageLongClickListener(WebPageDialog webPageDialog) {
        this.owner = webPageDialog;
    }

    @Override
    public boolean onLongClick(View view){
        // Always returns true, so the long click is consumed and no regular click follows.
        return true;
    }
}
