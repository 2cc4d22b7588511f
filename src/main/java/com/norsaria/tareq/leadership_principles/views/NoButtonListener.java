package com.norsaria.tareq.leadership_principles.views;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Tapping answers no: hides the yes mark, shows the no mark, pins the bar at 0, then notifies.
 */
class NoButtonListener implements View.OnClickListener {

    final ManageOrLeadSeekBar owner;

    NoButtonListener(ManageOrLeadSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.findViewById(R.id.yes_mark).setVisibility(View.INVISIBLE);
        owner.findViewById(R.id.no_mark).setVisibility(View.VISIBLE);
        owner.seekBar.setProgress(0);
        owner.noListener.onResult(null);
    }
}
