/*
 * Handles a total-score result. A String result is stored under preference key "220" as its
 * integer part, so "12.7" is stored as "12". The score text then shows totalMax, a slash and the
 * raw result, and the progress bar gets the completion percent. Results that are not Strings do
 * nothing.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

class ExerciseProgressCallback implements ResultListener {

  final ExercisesActivity activity;

  ExerciseProgressCallback(ExercisesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result) {
    if (null != result && result instanceof String) {
      PowerApp.setPreference(activity, "220", "" + NumberConverter.toDouble(result.toString()).intValue());
      if (activity.scoreText != null)
        activity.scoreText.setText(Exercise.totalMax() + "/" + result);
      if (activity.totalProgress != null)
        activity.totalProgress.setProgress(Exercise.completionPercent(activity));
    }
  }
}
