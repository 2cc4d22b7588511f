/*
 * Handles a tap on an item of the question grid in the horizontal test play. It acts only when the
 * activity's questionAdapter is a BaseCardAdapter. It first closes the grid and any detail
 * fragment, then jumps the card pager to the tapped position.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;

class HorizontalPagerItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final HorizontalTestPlayActivity activity;

    HorizontalPagerItemClickListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (activity.questionAdapter instanceof BaseCardAdapter) {
            // When the grid is open, removes its fragment, puts the grid icon image back and marks
            // gridShown false, so the next icon tap can open the grid again.
            if (activity.gridShown) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(activity.gridFragment);
                transaction.commit();
                ((ImageView) activity.findViewById(R.id.grid_icon)).setImageDrawable(activity.getResources().getDrawable(R.drawable.grid_icon));
                // Gives the icon a fresh listener built on this one each time the grid closes
                // here.
                activity.findViewById(R.id.grid_icon).setOnClickListener(new HorizontalGridIconClickListener(this));
                activity.gridShown = false;
            }
            // The detail fragment is removed with a grow-in and slide-out-top animation whenever
            // the field is set; this listener does not clear the field.
            if (activity.detailFragment != null) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
                transaction.remove(activity.detailFragment);
                transaction.commit();
            }
            // The tapped grid position is used directly as the card page index, so grid item 3
            // opens page 3.
            activity.cardPager.setCurrentItem(position);
        }
    }
}
