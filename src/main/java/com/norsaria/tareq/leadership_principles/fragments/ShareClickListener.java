/*
 * Sends plain text through ACTION_SEND inside a system chooser titled Share. buildShareText runs
 * at click time, so the text reflects the fragment's state at that moment.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Shares the exercise result text (ResultFragment.buildShareText) through a chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final ResultFragment fragment;

    ShareClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.buildShareText());
        sendIntent.setType("text/plain");
        fragment.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
