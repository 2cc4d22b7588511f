package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

/**
 * Routes a result: "back" buys all exercises, any other non-empty text goes to applyPrivateCode, and an
 * empty string goes to purchaseExercise with the bound exercise.
 */
class ExerciseClickListener implements ProgressListener {
    final ExercisesBuyCallback activity;
    final Exercise exercise;

    ExerciseClickListener(ExercisesBuyCallback callback, Exercise exercise) {
        this.activity = callback;
        this.exercise = exercise;
    }

    @Override
    public void onProgress(Object result) {
        if ("back".equals(result))
            activity.activity.buyAllExercises();
        else if (result.toString().length() > 0)
            activity.activity.applyPrivateCode(result.toString());
        else
            activity.activity.purchaseExercise(exercise);

    }
}
