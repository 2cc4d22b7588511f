/*
 * Keeps the register screen's overlays and footer icon in step with its two-page ViewPager, whose
 * current page RegisterNavClickListener reads to choose between going back and registering.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageButton;

import com.norsaria.tareq.leadership_principles.R;

class RegisterPageListener implements ViewPager.OnPageChangeListener {
    final RegisterActtivity activity;

    RegisterPageListener(RegisterActtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("PAGER " , position+" - "+positionOffset+" - "+positionOffsetPixels);
        // Fades only while swiping between pages 0 and 1, and skips a zero offset, which means the
        // pager has settled; with offset 0.25, the left overlay gets alpha 0.25 and the middle one
        // 0.75.
        if (positionOffset != 0 && position <= 0) {
            activity.findViewById(R.id.ovar_left).setAlpha(positionOffset);
            activity.findViewById(R.id.ovar_middle).setAlpha(1f - positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps both overlays to fully shown or hidden, so no partial fade remains after
        // selection; page 1 shows a back arrow and page 0 a yes mark.
        activity.findViewById(R.id.ovar_left).setAlpha(position == 1 ? 1f : 0f);
        activity.findViewById(R.id.ovar_middle).setAlpha(position == 0 ? 1f : 0f);
        ((ImageButton)activity.findViewById(R.id.footer)).setImageResource(position == 1 ? R.drawable.left_arrow : R.drawable.yes_mark);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
