package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * ينتقل إلى الصفحة التالية ما لم تكن الحالية هي الأخيرة.
 */
class HorizontalNextClickListener implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalNextClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No move when the current item is the index one below the adapter's getCount() value, so the
        // pager never goes past it.
        if (activity.cardPager.getCurrentItem() == activity.cardPager.getAdapter().getCount() - 1) {
            return;
        }

        activity.cardPager.setCurrentItem(activity.cardPager.getCurrentItem() + 1);
    }
}
