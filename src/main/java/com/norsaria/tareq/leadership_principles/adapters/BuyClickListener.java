/*
 * Click handler for an exercise row's buy button; it passes the number of the exercise at the
 * bound position to the adapter's buy listener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final ExerciseListAdapter exerciseListAdapter;
    final int position;

    BuyClickListener(ExerciseListAdapter exerciseListAdapter, int position) {

        this.exerciseListAdapter = exerciseListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        exerciseListAdapter.buyListener.onProgress(exerciseListAdapter.getItem(position).getNum());
    }
}
