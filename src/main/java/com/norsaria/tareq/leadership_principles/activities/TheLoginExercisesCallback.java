/*
 * Handles the exercise download that follows login. It closes the loading dialog and parses each
 * map in the result's "exercises" list into an Exercise. It then stores them all with one
 * insertAll call, opens ExercisesActivity and finishes the login screen. A null or non-map result
 * leaves the login screen showing with its dialog closed.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class TheLoginExercisesCallback
        implements ResultListener {
    final TheLoginActivity activity;

    TheLoginExercisesCallback(TheLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // Runs first, for every result, including null and non-map values.
        activity.loadingDialog.dismiss();
        if (obj != null && (obj instanceof Map)) {
            ArrayList exercises = new ArrayList();
            // A missing "exercises" entry throws here, and nothing in this method catches it.
            Iterator iterator = ((ArrayList) ((Map) obj).get("exercises")).iterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                Exercise exercise = new Exercise();
                exercise.parse(map);
                exercises.add(exercise);
            }
            // Exercises are collected first and inserted together, unlike the per-item save in
            // ExercisesRefreshCallback.
            Exercise.insertAll(exercises);
            activity.startActivity(new Intent(activity, ExercisesActivity.class));
            // Finishing takes the login screen off the back stack, so Back from the exercise list
            // does not return to it.
            activity.finish();
        }
    }
}
