/*
 * Colours a list row by whether the exercise at its position is locked; as a Runnable it can be
 * posted to run once the row's view exists.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;

class ListItemBackgroundUpdater implements Runnable {
    final ExerciseItemClickListener holder;
    final View iv;
    final int position;

    ListItemBackgroundUpdater(ExerciseItemClickListener each, View view, int pos) {
        holder = each;
        iv = view;
        position = pos;
    }

    @Override
    public void run() {
        // A null view is skipped; the item is looked up at run time, so the colour follows the
        // lock state at that moment.
        if (iv!=null)
            if (!holder.activity.adapter.getItem(position).isLocked()) {
                iv.findViewById(R.id.main_list_item).setBackgroundResource(R.drawable.gv_bg);
            } else {
                iv.findViewById(R.id.main_list_item).setBackgroundResource(R.drawable.gv_bg2);
            }
    }
}
