/*
 * Draws a check mark as two rounded bars on a canvas turned 45 degrees about its centre: a short
 * horizontal bar and a taller vertical one. TickAnimation rewrites leftStroke, rightStroke and
 * inFirstPhase each frame. It also reads leftStrokeMax, which draw recomputes from the view's
 * width. playTick zeroes both bars, redraws, then starts a one-second animation after a 100 ms
 * delay.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.norsaria.tareq.leadership_principles.R;

public class SuccessTickView extends View {
    private Paint paint;
    /**
     * -1 marks density as unread. It is declared before the dp fields so it is set before their
     * initializers call dpToPx.
     */
    private float density = -1;
    private final float cornerRadius = dpToPx(2.4f);
    private final float strokeWidth = dpToPx(6f);
    final float initialLeftStroke = dpToPx(30f);
    final float initialRightStroke = dpToPx(50f);
    final float minLeftStroke = dpToPx(6.6f);
    final float rightStrokeMax = initialRightStroke + dpToPx(13.4f);
    float leftStroke;
    float leftStrokeMax;
    float rightStroke;
    boolean inFirstPhase;

    public SuccessTickView(Context context) {
        super(context);
        initPaint();
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.base_color));
        leftStroke = initialLeftStroke;
        rightStroke = initialRightStroke;
        inFirstPhase = false;
    }

    public float dpToPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        // The +0.5 stays in the float result: 6dp at density 2 gives 12.5.
        return dp * density + 0.5f;
    }

    public void playTick() {
        leftStroke = 0;
        rightStroke = 0;
        invalidate();
        Animation tickAnimation = new TickAnimation(this);
        tickAnimation.setDuration(1000);
        tickAnimation.setStartOffset(100);
        startAnimation(tickAnimation);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Integer truncation: a 120x140 view gives translateX 100 and translateY 100.
        int translateX = (int) (width / 1.2);
        int translateY = (int) (height / 1.4);

        canvas.rotate(45, width / 2, height / 2);

        // With density 2 and translateX 100: (60.5 + 100) / 2 + 12.5 - 1 = 91.75.
        leftStrokeMax = (initialLeftStroke + translateX) / 2 + strokeWidth - 1;
        RectF leftBar = new RectF();

        // During the first phase the left bar grows rightward from x 0; otherwise its right end
        // stays fixed and it grows or shrinks leftward.
        if (inFirstPhase) {
            leftBar.left = 0;
            leftBar.right = leftBar.left + leftStroke;

            leftBar.top = (translateY + initialRightStroke) / 2;
            leftBar.bottom = leftBar.top + strokeWidth;
        } else {
            leftBar.right = (initialLeftStroke + translateX) / 2 + strokeWidth - 1;
            leftBar.left = leftBar.right - leftStroke;

            leftBar.top = (translateY + initialRightStroke) / 2;
            leftBar.bottom = leftBar.top + strokeWidth;
        }

        canvas.drawRoundRect(leftBar, cornerRadius, cornerRadius, paint);


        RectF rightBar = new RectF();

        // The vertical bar keeps its bottom fixed and grows upward. Its left edge is one stroke
        // width minus 1 short of the horizontal bar's fixed right end, so the two overlap at the
        // corner.
        rightBar.bottom = (translateY + initialRightStroke) / 2 + strokeWidth - 1;
        rightBar.left = (translateX + initialLeftStroke) / 2;
        rightBar.right = rightBar.left + strokeWidth;

        rightBar.top = rightBar.bottom - rightStroke;
        canvas.drawRoundRect(rightBar, cornerRadius, cornerRadius, paint);
    }
}
