/*
 * After a check on the register screen, opens the exercise list at once if exercises are already
 * stored locally, and fetches them first if the local store is empty.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

class ExercisesCheckCallback implements ResultListener {
    final RegisterActtivity activity;

    ExercisesCheckCallback(RegisterActtivity activity) {
        this.activity= activity;
    }

    @Override
    public void onResult(Object result) {
        // The result object is ignored and only the local count decides; in the fetch branch the
        // loading dialog stays up, and ExercisesLoadCallback dismisses it later.
        if (Exercise.count()==0) {
            activity.loadExercises();
        } else {
            activity.loadingDialog.dismiss();
            activity.startActivity(new Intent(activity, ExercisesActivity.class));
            activity.finish();
        }
    }
}
