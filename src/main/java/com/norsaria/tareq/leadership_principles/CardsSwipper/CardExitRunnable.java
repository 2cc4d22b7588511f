/*
 * Holds the swiper and the side until the animation's end action fires. notifyExit then clears the
 * swiper's exiting flag before calling the callback.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

/**
 * Runs when a card's exit animation ends and reports the exit side to its CardSwiper.
 */
class CardExitRunnable implements Runnable {
    final CardSwiper swiper;
    final boolean right;

    CardExitRunnable(CardSwiper swiper, boolean right) {
        this.swiper = swiper;
        this.right = right;
    }

    @Override
    public void run() {
        swiper.notifyExit(right);
    }
}
