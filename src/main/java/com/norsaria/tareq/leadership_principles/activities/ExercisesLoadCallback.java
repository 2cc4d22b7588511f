package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Map;

class ExercisesLoadCallback implements ResultListener {
    final RegisterActtivity activity;

    ExercisesLoadCallback(RegisterActtivity each) {
        activity = each;
    }

    @Override
    public void onResult(Object obj) {
        activity.loadingDialog.dismiss();
        if (obj!=null && obj instanceof Map) {
            Map responseList = (Map)obj;
            ArrayList<Map> testResponse = ((ArrayList<Map>)responseList.get("exercises"));
            ArrayList<Exercise> exercises = new ArrayList<>();
            for (Map s: testResponse) {
                Exercise e = new Exercise();
                e.parse(s);
                exercises.add(e);
            }
            Exercise.insertAll(exercises);
            activity.startActivity(new Intent(activity, ExercisesActivity.class));
            activity.finish();
        }
    }
}
