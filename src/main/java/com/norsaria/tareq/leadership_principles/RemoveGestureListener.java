/*
 * Handles flings only while a row is being dragged. On a right fling faster than the minimum, it
 * measures the floating row and checks where the finger ended. Past two thirds of the row's width,
 * it ends the drag, removes the source row through removeListener and rebuilds the list's
 * children. The list's hitRect is reused as scratch space for the measurement.
 */
package com.norsaria.tareq.leadership_principles;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Remove gesture of TouchInterceptor's remove mode 0: a fast fling to the right that ends past two
 * thirds of the floating row's width removes the dragged row.
 */
class RemoveGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Pixels per second.
     */
    private static final float MIN_FLING_VELOCITY = 1000;
    final TouchInterceptor list;

    RemoveGestureListener(TouchInterceptor list) {
        this.list = list;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (list.dragView == null) {
            return false;
        }
        // Leftward or slow flings fall through to the final return and are still consumed.
        if (velocityX > MIN_FLING_VELOCITY) {
            Rect rowRect = list.hitRect;
            list.dragView.getDrawingRect(rowRect);
            // Integer division: on a 600 px row, right * 2 / 3 is 400, so the fling must end
            // beyond x 400.
            if (e2.getX() > rowRect.right * 2 / 3) {
                list.stopDrag();
                list.removeListener.remove(list.sourcePosition);
                // The data changed, so the rows are rebuilt, as after a mode 1 removal.
                list.restoreChildren(true);
            }
        }
        // Consumes every fling while a row is dragged.
        return true;
    }
}
