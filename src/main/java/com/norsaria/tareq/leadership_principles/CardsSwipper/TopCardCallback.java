/*
 * Turns the swiper's string result into a side. Only EXIT_RIGHT means right, so any other value,
 * null included, is reported as a left exit.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

/**
 * Receives the top card's exit from its CardSwiper and hands it to the stack.
 */
class TopCardCallback implements Callback {
    final SwipeFlingAdapterView view;

    TopCardCallback(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result) {
        view.onTopCardExit(CardSwiper.EXIT_RIGHT.equals(result));
    }
}
