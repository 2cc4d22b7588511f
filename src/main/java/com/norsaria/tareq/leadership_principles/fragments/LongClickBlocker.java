/*
 * Long-click handler that consumes every long press by returning true, so the clicked view's own
 * long-press handling never runs.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener{
    final TipsFragment outer;

    LongClickBlocker(TipsFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
