/*
 * Click handler for an unlocked exercise's report button; it passes the number of the exercise at
 * the bound position to the adapter's report listener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final ExerciseListAdapter exerciseListAdapter;
    final int position;

    ReportClickListener(ExerciseListAdapter exerciseListAdapter, int position) {
        this.exerciseListAdapter = exerciseListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        exerciseListAdapter.reportListener.onProgress(exerciseListAdapter.getItem(position).getNum());
    }
}
