/*
 * Turns a Map result into Exercise objects, one for each map in its "exercises" list. It stores
 * them all with insertAll, then opens ExercisesActivity and finishes the login screen. Null
 * results and results that are not Maps do nothing.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Map;

class LoginExercisesCallback implements ResultListener {

  final LoginActivity activity;

  LoginExercisesCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onResult(Object obj) {
    if (null != obj && obj instanceof Map) {
      Map result = (Map) obj;
      ArrayList< Exercise > excList = new ArrayList<>();
      // A missing "exercises" key makes this loop throw a NullPointerException before anything is
      // stored.
      for(Map item : (ArrayList< Map >) result.get("exercises")){
        Exercise exc = new Exercise();
        exc.parse(item);
        excList.add(exc);
      }
      Exercise.insertAll(excList);
      activity.startActivity(new Intent(activity,ExercisesActivity.class));
      activity.finish();
    }
  }
}
