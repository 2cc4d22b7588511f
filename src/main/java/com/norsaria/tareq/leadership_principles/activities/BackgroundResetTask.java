/*
 * A Runnable posted by IconMenuInflaterFactory; when run, it gives the view it was built with the
 * trans_selector drawable as its background.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

class BackgroundResetTask implements Runnable {
    final IconMenuInflaterFactory owner;
    final View view;

    BackgroundResetTask(IconMenuInflaterFactory iconMenuInflaterFactory, View view) {
        owner = iconMenuInflaterFactory;
        this.view = view;
    }

    @Override
    public void run() {
        view.setBackgroundResource(R.drawable.trans_selector);
    }
}
