/*
 * Stores a server's exercises and then redraws the exercise screen. The result is read as a map
 * whose "exercises" entry is a list of maps. Each map is parsed into a new Exercise and saved on
 * its own. ExercisesActivity.updateExerciseList runs once, after the last item is saved.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class ExercisesRefreshCallback
        implements ResultListener {
    final ExercisesActivity activity;

    ExercisesRefreshCallback(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        try {
            // Null and non-map results are ignored; any exception, such as a missing "exercises"
            // list, ends the method silently.
            if (obj != null && (obj instanceof Map)) {
                for (Iterator iterator = ((ArrayList) ((Map) obj).get("exercises")).iterator(); iterator.hasNext(); ) {
                    Map map = (Map) iterator.next();
                    Exercise exercise = new Exercise();
                    exercise.parse(map);
                    // Each exercise is saved as it is parsed, so a failure midway keeps the
                    // earlier ones and skips the list refresh.
                    Exercise.saveExercise(exercise);
                }

                // An empty "exercises" list still reaches this refresh, with nothing saved.
                activity.updateExerciseList();
            }
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
