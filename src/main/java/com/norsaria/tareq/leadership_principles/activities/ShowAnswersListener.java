/*
 * Click listener built with one exercise and the report screen. Each tap passes that exercise's
 * number to the screen.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.exercise.Exercise;

/**
 * Shows the exercise's questions with their answers (PreviousReports.showReport) on click.
 */
class ShowAnswersListener implements View.OnClickListener {
    final PreviousReports reports;
    final Exercise exercise;

    ShowAnswersListener(PreviousReports reports, Exercise exercise) {
        this.reports = reports;
        this.exercise = exercise;
    }

    @Override
    public void onClick(View view) {
        // The number is read from the held Exercise at click time.
        reports.showReport(exercise.getNum());
    }
}
