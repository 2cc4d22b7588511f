/*
 * Handles the exercises fetch started from the register screen: it parses each returned exercise,
 * stores them all locally, then replaces the register screen with the exercise list.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Map;

class ExercisesLoadCallback implements ResultListener {
    final RegisterActtivity activity;

    ExercisesLoadCallback(RegisterActtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Dismissed before the type check, so the dialog closes even when the response is null or
        // not a Map; in that case the user stays on the register screen.
        activity.loadingDialog.dismiss();
        if (result!=null && result instanceof Map) {
            Map response = (Map)result;
            // A Map response must hold a list of maps under "exercises"; an empty list stores
            // nothing but still opens the exercise list.
            ArrayList<Map> exerciseMaps = ((ArrayList<Map>)response.get("exercises"));
            ArrayList<Exercise> exercises = new ArrayList<>();
            for (Map exerciseMap: exerciseMaps) {
                Exercise e = new Exercise();
                e.parse(exerciseMap);
                exercises.add(e);
            }
            // All rows are stored in one call before the exercise list starts.
            Exercise.insertAll(exercises);
            activity.startActivity(new Intent(activity, ExercisesActivity.class));
            activity.finish();
        }
    }
}
