/*
 * Opens HorizontalTestPlayActivity for the fragment's exerciseId, passing the id under exerID and
 * its question type name under exrtyp. It then finishes the hosting activity, so Back does not
 * return to it.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.content.Intent;
import android.view.View;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.activities.HorizontalTestPlayActivity;

class StartExerciseClickListener implements View.OnClickListener {
	final StartExerciseFragment outer;

	StartExerciseClickListener(StartExerciseFragment outer) {        this.outer = outer;    }

    @Override
	public void onClick(View v) {
		Intent i = new Intent(outer.getActivity(), HorizontalTestPlayActivity.class);
		i.putExtra("exerID",outer.exerciseId);
		i.putExtra("exrtyp", PowerApp.questionTypeName(outer.exerciseId));
        outer.startActivity(i);
		outer.getActivity().finish();
	}
}
