/*
 * When run, asks the card test screen's adapter to swipe its card swiper to the first unanswered
 * card.
 */
package com.norsaria.tareq.leadership_principles.activities;

class TestPlayRefreshRunnable implements Runnable {
    final TestPlayActivity activity;

    TestPlayRefreshRunnable(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.swipeToFirstUnanswered(activity.cardSwiper);
    }
}
