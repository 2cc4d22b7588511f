/*
 * The result, null included, is not read; each call only queues a StartupRunnable on the exercises
 * activity's UI thread.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class ExerciseCallback implements ResultListener {
  final ExercisesActivity activity;

  ExerciseCallback(ExercisesActivity exercisesActivity) {
    this.activity = exercisesActivity;
  }

  @Override
  public void onResult(Object result) {
    activity.runOnUiThread(new StartupRunnable(this));
  }
}
