/*
 * Gesture listener tied to a SortChoiceListAdapter whose callbacks all do nothing. Each boolean
 * callback returns false, so any GestureDetector using it reports every gesture as unconsumed and
 * other touch handling gets the events.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener implements GestureDetector.OnGestureListener {
    final SortChoiceListAdapter choicesAdapter;

    SwipeGestureListener(SortChoiceListAdapter choicesAdapter) {
        this.choicesAdapter = choicesAdapter;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning false here makes the detector report the down event as not handled.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }
}
