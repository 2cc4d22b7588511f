/*
 * One auto-scroll step that keeps re-posting itself every 30 ms on the list's handler for as long
 * as the drag lasts.
 */
package com.norsaria.tareq.leadership_principles;

import android.view.View;

/**
 * Auto-scroll step of a TouchInterceptor drag. While the floating row's centre lies in the top or
 * bottom third of the list, it scrolls the list toward that edge and posts itself again on the
 * list's handler. It stops once the drag ends (dragView is null) or the row is in the middle third.
 */
class ScrollRunnable implements Runnable {
    /**
     * Each step scrolls 16 px, animated over DELAY ms. That is the same interval as the re-post,
     * so the steps run back to back.
     */
    private static final int STEP = 16;
    private static final int DELAY = 30;
    final TouchInterceptor list;

    ScrollRunnable(TouchInterceptor list) {
        this.list = list;
    }

    @Override
    public void run() {
        View dragView = list.dragView;
        if (dragView == null) {
            return;
        }
        // The floating row lives in its own window, so both positions are taken on screen.
        int[] listLocation = new int[2];
        int[] rowLocation = new int[2];
        list.getLocationOnScreen(listLocation);
        dragView.getLocationOnScreen(rowLocation);
        // y is the row's centre measured from the list's top. For example, a 60 px row whose top
        // is 10 px below the list top gives y 40. On a 300 px list that is under 100, so the list
        // scrolls up.
        int y = rowLocation[1] + dragView.getHeight() / 2 - listLocation[1];
        int height = list.getHeight();
        int scrollBy;
        if (y < height / 3) {
            scrollBy = -STEP;
        } else if (y > height * 2 / 3) {
            scrollBy = STEP;
        } else {
            return;
        }
        list.smoothScrollBy(scrollBy, DELAY);
        // The step re-posts only after it has scrolled. The loop therefore ends by itself once the
        // row is back in the middle third, and the caller has to post it again to restart it.
        list.handler.postDelayed(this, DELAY);
    }
}
