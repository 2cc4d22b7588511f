/*
 * Long-click listener for the index dialog's web view that consumes every long click and does
 * nothing else.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener {

    final IndexDialog dialog;

    LongClickBlocker(IndexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {

        return true;
    }

}
