/*
 * Passes a tapped grid item's position to the horizontal test screen's selectPage, so the item
 * index picks the page; the item id and view are unused.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * ينقل HorizontalTestPlayActivity إلى الصفحة التي نُقر عنصرها.
 */
class HorizontalItemClickListener implements AdapterView.OnItemClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalItemClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectPage(position);
    }
}
