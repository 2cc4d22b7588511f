package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class ResultLongClickListener implements View.OnLongClickListener {

    final WebPageDialog owner ;

    ResultLongClickListener(WebPageDialog webPageDialog) {
        this.owner = webPageDialog;
    }

    @Override
    public boolean onLongClick(View view){
        // Always returns true, so the long click is consumed and no regular click follows.
        return true;
    }
}
