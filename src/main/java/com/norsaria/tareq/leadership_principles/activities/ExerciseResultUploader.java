/*
 * Starts the download of one exercise's result when progress is reported; the progress object
 * itself is not read. It sends the exercise number and the stored token as form parameters to the
 * download endpoint and keys the request as "exer" plus that number. It passes UserProfile.class,
 * a SettingsCallback and a UiThreadCallback, and both callbacks get this uploader so they can
 * reach its exercise, activity and dialog.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.DownloadDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ExerciseResultUploader implements ProgressListener {
  final Exercise exercise;
  final android.support.v4.app.FragmentActivity act;
  final DownloadDialogFragment dialog;

  ExerciseResultUploader(Exercise exercise, android.support.v4.app.FragmentActivity activity, DownloadDialogFragment dialog) {
    this.exercise = exercise;
    this.act = activity;
    this.dialog = dialog;
  }

  @Override
  public void onProgress(Object obj) {
    ArrayList< NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("num",exercise.getNum()));
    params.add(new BasicNameValuePair("token",PowerApp.getPreference(act,"token")));
    PowerApp.startActivityRequest(
            act,
            "https://server.example/projects/app/api/download.php",
            params,
            "exer"+ exercise.getNum(),
            UserProfile.class,
            new SettingsCallback(this),
            false,
            "result_exer",
            new UiThreadCallback(this));
  }
}
