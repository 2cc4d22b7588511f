/*
 * Built for each download with the row's adapter index. On any result it clicks list position
 * index + 1, because the header holds position 0, so the same row is handled again.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

/**
 * Re-clicks the list row for an exercise once its dialog reports a result.
 */
class ExerciseDownloadedCallback implements ResultListener {

		final ExerciseItemClickListener owner;
		/**
		 * Zero-based exercise index; -1 means there is no row to click.
		 */
		final int position;

		ExerciseDownloadedCallback(ExerciseItemClickListener owner, int position) {
			this.owner = owner;
			this.position = position;
		}

		@Override
		public void onResult(Object result) {
			// The row is clicked with a null view and id 0. ExerciseItemClickListener then throws
			// inside its try block and skips the background flash.
			if ( position != - 1 )
			owner.activity.listView.performItemClick(null, position + 1, 0);
			
		}
	}
