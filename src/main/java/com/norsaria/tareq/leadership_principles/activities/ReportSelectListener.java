/*
 * When a row of previous reports is picked, builds a PlaceholderFragment showing that attempt's
 * stored score with saving turned off, and places it in the report holder. The details button is
 * hidden when the exercise's questions are not answered enough, or when the row is not the first.
 * The fragment is stored as both reports.resultFragment and reports.detailFragment, and
 * DismissCallback later reads resultFragment to remove it.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.data.ExerciseAttempt;
import com.norsaria.tareq.leadership_principles.fragments.PlaceholderFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

class ReportSelectListener implements ProgressListener {
    final PreviousReports reports;
    final Exercise exercise;

    ReportSelectListener(PreviousReports reports, final Exercise exercise) {
        this.reports = reports;
        this.exercise = exercise;
    }

    @Override
    public void onProgress(Object result) {
        reports.resultFragment = new PlaceholderFragment();
        // The result must be a boxed Integer holding the row position in reports.adapter.
        int position = (int) result;
        String preResult = ((ExerciseAttempt) reports.adapter.getItem(position)).exerResult;
        reports.resultFragment.setSaveResult(false);
        reports.resultFragment.setExerciseId(exercise.getNum());
        reports.resultFragment.setScoreText(preResult);
        reports.resultFragment.setListener(new ReportActionHandler(this));
        // The answer check uses the questions loaded for the exercise; the chosen attempt supplies
        // only its score text.
        ArrayList<Question> list = Question.loadByExam(exercise.getNum());

        if (!PowerApp.questionTypeName(exercise.getNum()).equals("SELECT_LIMITED")) {
            // details stay hidden while any question is unanswered
            for (Question q : list) {
                if (q.getUserAnswer() == AnswerType.none) {
                    reports.resultFragment.hideDetailsButton();
                    break;
                }
            }
        } else {
            // Example: exercise "7" with six answers gives 6 < 7, so details are hidden; any other
            // id needs five answers.
            int count = 0;
            for (Question q : list)
                if (q.getUserAnswer() != AnswerType.none) count++;

            if (count < (exercise.getNum().equals("7") ? 7 : 5))
                reports.resultFragment.hideDetailsButton();
        }

        reports.detailFragment = reports.resultFragment;

        // Only the row at position 0 can keep the details button.
        if (position > 0)
            reports.resultFragment.hideDetailsButton();

        android.support.v4.app.FragmentTransaction fragmentTransaction = reports.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
        // replace swaps out any report already shown in report_holder.
        fragmentTransaction.replace(R.id.report_holder, reports.resultFragment);
        fragmentTransaction.commit();
    }
}
