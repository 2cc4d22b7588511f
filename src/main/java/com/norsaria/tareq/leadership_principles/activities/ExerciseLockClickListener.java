/*
 * Click handler for the report entry: while the activity's reportUnlocked flag is false it shows a
 * "mono" alert with the cannot-show message; otherwise it opens the report.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;

class ExerciseLockClickListener implements View.OnClickListener {

		final ExercisesActivity activity;

		ExerciseLockClickListener(ExercisesActivity exercisesActivity) {
			activity = exercisesActivity;
		}

		@Override
		public void onClick(View v) {
			if ( !activity.reportUnlocked ) {
				AlertDialogFragment alertDialog = new AlertDialogFragment ( );
				alertDialog.setStyle("mono");
				alertDialog.setTitle ( activity.getString ( R.string.cann_show_dialog ) );
				// The current time in milliseconds is the fragment tag, so the tag differs from
				// one click to the next.
				alertDialog.show(activity.getSupportFragmentManager() , "" + System.currentTimeMillis() );
				
			} else {
				activity.showReport ( );
			}
		}
	}
