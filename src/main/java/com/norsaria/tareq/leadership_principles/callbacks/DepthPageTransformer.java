package com.norsaria.tareq.leadership_principles.callbacks;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they slide. position is the page's offset from the centre in page
 * widths, with 0 meaning centred.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            if (position <= 0) {
                view.setScaleX(1);
                view.setScaleY(1);

                view.setAlpha(1 - position);
                view.setPivotX(view.getWidth() * 0.5f);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                view.setPivotY(view.getHeight() * 0.5f);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
            // Fade the page according to its scale
            float alpha = (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * 0.5f + 0.5f;
            view.setAlpha(alpha);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
