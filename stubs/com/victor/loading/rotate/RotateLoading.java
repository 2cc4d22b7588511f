package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for RotateLoading (a loading spinner view, not served by any registry): start() shows
 * a spinning arc, stop() stops and hides it.
 */
public class RotateLoading extends View {

    private static final int SWEEP = 270;
    private static final int STEP = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private int angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        // Styled attributes in attrs are not read, so the arc is always gray and 4 dp wide; the
        // library takes its colour and width from them.
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        spinning = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        spinning = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!spinning) {
            return;
        }
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, SWEEP, false, paint);
        angle = (angle + STEP) % 360;
        invalidate();
    }
}
