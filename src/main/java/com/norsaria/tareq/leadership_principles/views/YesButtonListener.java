package com.norsaria.tareq.leadership_principles.views;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

/**
 * Tapping answers yes: hides the no mark, shows the yes mark, pins the bar at 100, then notifies.
 */
class YesButtonListener implements View.OnClickListener {

    final ManageOrLeadSeekBar owner;

    YesButtonListener(ManageOrLeadSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.findViewById(R.id.no_mark).setVisibility(View.INVISIBLE);
        owner.findViewById(R.id.yes_mark).setVisibility(View.VISIBLE);
        owner.seekBar.setProgress(100);
        owner.yesListener.onResult(null);
    }
}
