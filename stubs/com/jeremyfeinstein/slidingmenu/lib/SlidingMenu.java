package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for SlidingMenu (a side-menu layout, not served by any registry): the activity's
 * content goes into an "above" container and the menu into a "behind" container laid over it on
 * the right, hidden until toggle() shows it. While it shows, a touch outside the menu hides it.
 * Shadow, fade and touch-mode settings are only stored.
 */
public class SlidingMenu extends RelativeLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private final FrameLayout behind;

    private int mode = RIGHT;
    private int touchModeAbove;
    private int touchmodeMarginThreshold;
    private int shadowWidthRes;
    private int shadowDrawableRes;
    private int behindOffset;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind = new FrameLayout(context);
        // The open menu keeps its touches from reaching the content below it.
        behind.setClickable(true);
        behind.setVisibility(GONE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeBehind();
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeBehind();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setTouchmodeMarginThreshold(int touchmodeMarginThreshold) {
        this.touchmodeMarginThreshold = touchmodeMarginThreshold;
    }

    public void setShadowWidthRes(int shadowWidthRes) {
        this.shadowWidthRes = shadowWidthRes;
    }

    public void setShadowDrawable(int shadowDrawableRes) {
        this.shadowDrawableRes = shadowDrawableRes;
    }

    /** The menu is as wide as the screen less this many pixels. */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        placeBehind();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Moves the views of the activity's content frame above the menu and puts this view there instead. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child, child.getLayoutParams());
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    /**
     * Only the menu slides in over the content, with a fixed 250 ms slide; the library moves the
     * content aside to reveal the menu.
     */
    public void toggle(boolean animate) {
        if (behind.getVisibility() == VISIBLE) {
            behind.setVisibility(GONE);
            return;
        }
        behind.setVisibility(VISIBLE);
        if (animate) {
            int width = behind.getLayoutParams().width;
            TranslateAnimation slide = new TranslateAnimation(mode == RIGHT ? width : -width, 0, 0, 0);
            slide.setDuration(250);
            behind.startAnimation(slide);
        }
    }

    /**
     * No drag gesture opens or closes the menu here, unlike the library; only a touch outside the
     * open menu hides it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (behind.getVisibility() == VISIBLE && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            if (x < behind.getLeft() || x >= behind.getRight()) {
                behind.setVisibility(GONE);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private void placeBehind() {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.width = Math.max(0, getResources().getDisplayMetrics().widthPixels - behindOffset);
        params.addRule(ALIGN_PARENT_LEFT, mode == RIGHT ? 0 : TRUE);
        params.addRule(ALIGN_PARENT_RIGHT, mode == RIGHT ? TRUE : 0);
        behind.setLayoutParams(params);
    }
}
