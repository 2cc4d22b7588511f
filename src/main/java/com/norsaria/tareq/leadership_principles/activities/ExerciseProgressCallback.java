package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

class ExerciseProgressCallback implements ResultListener {

  final ExercisesActivity activity;

  ExerciseProgressCallback(ExercisesActivity excs) {
    this.activity = excs;
  }

  @Override
  public void onResult(Object obj) {
    // Only String results are handled.
    if (null != obj && obj instanceof String) {
      // Stores the integer part under key "220", e.g. "37.6" becomes "37".
      PowerApp.setPreference(activity, "220", "" + NumberConverter.toDouble(obj.toString()).intValue());
      if (activity.scoreText != null)
        activity.scoreText.setText(Exercise.totalMax() + "/" + (String) obj);
      if (activity.totalProgress != null)
        activity.totalProgress.setProgress(Exercise.completionPercent(activity));
    }
  }
}
