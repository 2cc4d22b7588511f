/*
 * Downloads exercises one after another: each response saves the settings, question and result
 * lists for the exercise at the current index. It then asks the activity to download the next
 * index. The shared loading dialog is dismissed only after the last exercise.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.ResultsSaver;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;
import java.util.Map;

class DownloadResponseCallback implements ResultListener {

	final BaseActivity activity;
	final ArrayList exercises;
	final int index;
	final android.support.v4.app.FragmentActivity hostActivity;
	final ProgressDialogFragment loadingDialog;

	DownloadResponseCallback(BaseActivity activity, ArrayList exercises, int index, android.support.v4.app.FragmentActivity hostActivity, ProgressDialogFragment loadingDialog) {
		this.activity = activity;
		this.exercises = exercises;
		this.index = index;
		this.hostActivity = hostActivity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onResult(Object result) {
		// A null result skips saving, but the chain below still advances, so the next exercise is
		// still requested.
		if (result != null) {
			// A failed cast or save is only printed; control falls through to the next step, so
			// the dialog still closes at the end.
			try {
				Map<String, ArrayList> contentMap = (Map<String, ArrayList>) result;
				ResultsSaver.saveResults(
						contentMap.get("settings"), 
						contentMap.get("question"), 
						contentMap.get("result_exer"), 
						((Exercise) exercises.get(index)).getNum());
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		// continue with the next exercise, or close the dialog after the last one
		if ((index + 1) < exercises.size())
			activity.downloadExercise(hostActivity, exercises, index + 1, loadingDialog);
		else 
			loadingDialog.dismiss();
	}
}
