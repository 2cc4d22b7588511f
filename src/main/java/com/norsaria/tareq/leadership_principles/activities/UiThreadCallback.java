/*
 * Progress listener that hands each reported value to an IntSetterTask run on the parent's
 * activity UI thread, because Android views must be updated on that thread.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

class UiThreadCallback implements ProgressListener {
	final ExerciseResultUploader parent;

	UiThreadCallback(final ExerciseResultUploader parent) {
		this.parent = parent;
	}

	@Override
	public void onProgress(final Object value) {
		this.parent.act.runOnUiThread(new IntSetterTask(this, value));
	}
}
