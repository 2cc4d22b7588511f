/*
 * Each gesture runs in three steps. ACTION_DOWN remembers the raw x. Moves beyond the touch slop
 * switch into dragging, which shifts and tilts the card. ACTION_UP then chooses between a click,
 * an exit and a snap back. The exiting flag blocks all touches from the start of an exit animation
 * until notifyExit, which CardExitRunnable calls when the animation ends. swipeOut skips the
 * animation and reports at once.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

/**
 * Touch handler that lets one card be dragged sideways. Released past a third of its width, the
 * card flies out on that side and the callback gets EXIT_LEFT or EXIT_RIGHT; released earlier, it
 * slides back. A touch that does not move counts as a click on the card. The owner installs it
 * with card.setOnTouchListener; the constructor does not.
 */
public class CardSwiper implements View.OnTouchListener {
    public static final String EXIT_LEFT = "EXIT_LEFT";
    public static final String EXIT_RIGHT = "EXIT_RIGHT";
    /**
     * Tilt in degrees when the card has moved one full card width.
     */
    private static final float MAX_ROTATION = 15f;
    /**
     * Length in ms of both the snap-back and the exit animations.
     */
    private static final long ANIMATION_DURATION = 200;

    private final View card;
    private final int touchSlop;
    private Callback callback;
    /**
     * Raw x at ACTION_DOWN. Every move's translation is measured from this point, not from the
     * previous move.
     */
    private float downX;
    /**
     * Becomes true only once the finger has moved more than the touch slop. Until then, a release
     * counts as a click.
     */
    private boolean dragging;
    /**
     * Set while the exit animation runs; touches are ignored until it ends.
     */
    private boolean exiting;

    public CardSwiper(View card) {
        this.card = card;
        touchSlop = ViewConfiguration.get(card.getContext()).getScaledTouchSlop();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (exiting) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, because the card itself moves under the finger.
                downX = event.getRawX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                // Once the slop is passed, the parent is asked not to intercept the rest of the
                // gesture, so a scrolling container does not take over mid-drag.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    ViewParent parent = card.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    card.setTranslationX(dx);
                    // Rotation grows with the drag. On a 300 px card, dx 150 gives 7.5 degrees. A
                    // card that has no width yet stays level.
                    card.setRotation(card.getWidth() > 0 ? MAX_ROTATION * dx / card.getWidth() : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    onTopCardClicked();
                } else if (Math.abs(card.getTranslationX()) > card.getWidth() / 3f) {
                    exit(card.getTranslationX() > 0, true);
                } else {
                    card.animate().translationX(0).rotation(0).setDuration(ANIMATION_DURATION);
                }
                dragging = false;
                return true;
            // A cancelled gesture always snaps back, and never exits or clicks.
            case MotionEvent.ACTION_CANCEL:
                card.animate().translationX(0).rotation(0).setDuration(ANIMATION_DURATION);
                dragging = false;
                return true;
        }
        // Other actions, such as a second pointer going down, are not consumed.
        return false;
    }

    /**
     * Clicks the card, so its own OnClickListener (if any) runs.
     */
    public void onTopCardClicked() {
        card.performClick();
    }

    /**
     * Sends the card out to the right at once, without animation, as a right fling would.
     */
    public void swipeOut() {
        exit(true, false);
    }

    /**
     * Moves the card fully outside its parent on the given side, then reports the exit.
     */
    private void exit(boolean right, boolean animate) {
        // When the card has no parent, its own right edge stands in for the parent width.
        View parent = (View) card.getParent();
        int parentWidth = parent != null ? parent.getWidth() : card.getRight();
        // The card moves until its left edge meets the parent's right edge, or its right edge
        // meets x 0. For example, a card spanning 20 to 320 in a 340 px parent moves 320 px right
        // or 320 px left.
        float target = right ? parentWidth - card.getLeft() : -card.getRight();
        if (animate) {
            exiting = true;
            card.animate().translationX(target).rotation(right ? MAX_ROTATION : -MAX_ROTATION)
                    .setDuration(ANIMATION_DURATION).withEndAction(new CardExitRunnable(this, right));
        } else {
            card.setTranslationX(target);
            notifyExit(right);
        }
    }

    /**
     * Package access so CardExitRunnable can reach it. exiting is cleared before the callback, so
     * touches work again even if the card stays in place.
     */
    void notifyExit(boolean right) {
        exiting = false;
        if (callback != null) callback.onResult(right ? EXIT_RIGHT : EXIT_LEFT);
    }
}
