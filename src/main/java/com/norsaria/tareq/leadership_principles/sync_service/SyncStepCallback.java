/*
 * Handles the server reply for one exercise's sync request. It keeps the shared exercise list and
 * the exercise's index. When the reply text, upper-cased, equals "DONE", it resets that exercise's
 * progress by number and passes null to the outer listener.
 */
package com.norsaria.tareq.leadership_principles.sync_service;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;

final class SyncStepCallback implements ResultListener {

    final ArrayList<Exercise> exercies;
    final int index;
    final ResultListener callback;

    SyncStepCallback(ArrayList<Exercise> exercies, int index, ResultListener callback) {
        this.exercies = exercies;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {

        try {

            if (result.toString().toUpperCase().equals("DONE")) {

                PowerApp.resetProgress(exercies.get(index).getNum());
                // The outer listener is called once per confirmed exercise, so three pending
                // exercises can produce up to three calls.
                if (callback != null) callback.onResult(null);

            }

        } catch (Exception e) {
        }


    }
}
