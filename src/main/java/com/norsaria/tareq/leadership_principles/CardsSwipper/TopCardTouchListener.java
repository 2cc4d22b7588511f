/*
 * Wraps the swiper so the stack hears about every touch event, not only moves. Progress is read
 * after the swiper has applied the event's translation, so it matches what is on screen.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes the top card's touches to its CardSwiper, then reports how far the card is dragged.
 */
class TopCardTouchListener implements View.OnTouchListener {
    final SwipeFlingAdapterView view;
    final CardSwiper swiper;

    TopCardTouchListener(SwipeFlingAdapterView view, CardSwiper swiper) {
        this.view = view;
        this.swiper = swiper;
    }

    @Override
    public boolean onTouch(View card, MotionEvent event) {
        boolean handled = swiper.onTouch(card, event);
        // This also runs on the down, up and cancel events, and on touches ignored during an exit.
        view.onTopCardMoved(card);
        return handled;
    }
}
