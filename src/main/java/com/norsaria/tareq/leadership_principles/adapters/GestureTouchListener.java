/*
 * Passes every touch to the GestureDetector and returns false, so the event is not consumed and
 * the view's own touch handling still runs.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
   final SortChoiceListAdapter adapter;
   final GestureDetector detector;

   GestureTouchListener(SortChoiceListAdapter adapter, GestureDetector detector) {
      this.adapter = adapter;
      this.detector = detector;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      detector.onTouchEvent(event);
      return false;
   }
}
