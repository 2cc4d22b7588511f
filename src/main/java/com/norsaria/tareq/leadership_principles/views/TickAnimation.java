/*
 * Drives SuccessTickView from interpolated time by writing its package fields and then
 * invalidating it. Before 0.54 nothing changes, so the bars stay at the zero that playTick set.
 * The phase boundaries line up: at 0.84 the right bar reaches rightStrokeMax and the left bar is
 * clamped to minLeftStroke, which is where the last phase starts.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class TickAnimation extends Animation {
    final SuccessTickView tickView;

    TickAnimation(SuccessTickView tickView) {
        super();
        this.tickView = tickView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (0.54 < interpolatedTime && .70f >= interpolatedTime) {
            tickView.inFirstPhase = true;
            // At 0.62 the left bar reaches half of leftStrokeMax.
            tickView.leftStroke = tickView.leftStrokeMax * ((interpolatedTime - .54f) / .16f);
            if (0.65 < interpolatedTime)
                tickView.rightStroke = tickView.rightStrokeMax * ((interpolatedTime - 0.65f) / 0.19f);
        } else if (0.70f < interpolatedTime && .84f >= interpolatedTime) {
            tickView.inFirstPhase = false;
            // The left bar shrinks over 0.14 of the time while the right bar keeps the same rate
            // it started at 0.65.
            tickView.leftStroke = tickView.leftStrokeMax * (1f - ((interpolatedTime - 0.70f) / 0.14f));
            tickView.leftStroke = tickView.leftStroke < tickView.minLeftStroke ? tickView.minLeftStroke : tickView.leftStroke;
            tickView.rightStroke = tickView.rightStrokeMax * ((interpolatedTime - 0.65f) / 0.19f);
        } else if (0.84f < interpolatedTime && 1f >= interpolatedTime) {
            tickView.inFirstPhase = false;
            // Both bars ease toward their resting lengths, initialLeftStroke and
            // initialRightStroke.
            tickView.leftStroke = tickView.minLeftStroke + (tickView.initialLeftStroke - tickView.minLeftStroke) * ((interpolatedTime - 0.84f) / 0.16f);
            tickView.rightStroke = tickView.initialRightStroke + (tickView.rightStrokeMax - tickView.initialRightStroke) * (1f - ((interpolatedTime - 0.84f) / 0.16f));
        } else {
            return;
        }
        tickView.invalidate();
    }
}
