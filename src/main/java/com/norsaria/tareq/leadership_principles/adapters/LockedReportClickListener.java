/*
 * Click handler for a locked exercise's report button; like ReportClickListener, it sends the
 * number of the exercise at the bound position to the adapter's report listener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class LockedReportClickListener implements View.OnClickListener {
    final ExerciseListAdapter exerciseListAdapter;
    final int position;

    LockedReportClickListener(ExerciseListAdapter exerciseListAdapter, int position) {
        this.exerciseListAdapter = exerciseListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        exerciseListAdapter.reportListener.onProgress(exerciseListAdapter.getItem(position).getNum());
    }
}
