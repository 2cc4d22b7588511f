/*
 * Steps the horizontal test screen's card pager back by one item when clicked.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

/**
 * ينتقل إلى الصفحة السابقة ما لم تكن الحالية هي الأولى.
 */
class HorizontalPrevClickListener implements View.OnClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalPrevClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the first item, so this early return keeps setCurrentItem from being given
        // -1.
        if (activity.cardPager.getCurrentItem() == 0) {
            return;
        }

        activity.cardPager.setCurrentItem(activity.cardPager.getCurrentItem() - 1);
    }
}
