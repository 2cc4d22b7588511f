/*
 * Starts the horizontal test play screen for the exercise ID that arrived in this activity's
 * "excid" extra. It then finishes the tips screen, so Back does not return to it.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.view.View;

import com.norsaria.tareq.leadership_principles.PowerApp;

class ExerciseLaunchClickListener
        implements android.view.View.OnClickListener {
    final ExerciseTipsActivity activity;

    ExerciseLaunchClickListener(ExerciseTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, HorizontalTestPlayActivity.class);
        intent.putExtra("exerID", activity.getIntent().getStringExtra("excid"));
        // The type extra comes from PowerApp.questionTypeName, applied to that same "excid" value.
        intent.putExtra("exrtyp", PowerApp.questionTypeName(activity.getIntent().getStringExtra("excid")));
        activity.startActivity(intent);
        activity.finish();
    }
}
