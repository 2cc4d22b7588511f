/*
 * Logs every touch on the card pager and turns touches in a band along its bottom edge into
 * cancels, while still passing each event on.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

/**
 * يلغي اللمسات القريبة من أسفل عارض البطاقات.
 */
class HorizontalTouchListener implements View.OnTouchListener {
    final HorizontalTestPlayActivity activity;

    HorizontalTouchListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("TOUCH", event.toString());

        // The band is 1.2 seek heights tall: a 1000 px pager with a 50 px seek height cancels
        // touches with y of 940 or more.
        if (event.getY() >= activity.cardPager.getHeight() - activity.getResources().getDimension(R.dimen.seek_height) * 1.2) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        // Returning false lets the view keep handling the event, now as a cancel when it fell in
        // the band.
        return false;
    }
}
