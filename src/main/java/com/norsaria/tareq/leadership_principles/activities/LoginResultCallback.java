/*
 * Handles the server answer to a login attempt. A string containing "704" counts as wrong
 * credentials: it shakes both fields and shows an error. A UserProfile is saved to preferences,
 * and its avatar is written to a private file. After that, the user either goes on to the
 * exercises screen or exercises are fetched first. Any other answer only dismisses the loading
 * dialog.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.data.UserProfile;

import java.io.FileOutputStream;
import java.io.IOException;

class LoginResultCallback
        implements ResultListener {
    final TheLoginActivity activity;

    LoginResultCallback(TheLoginActivity theloginactivity) {
        activity = theloginactivity;
    }

    @Override
    public void onResult(Object obj) {
        // The "704" test is a substring match, so any string containing those three characters
        // counts as wrong credentials.
        if (obj != null && (obj instanceof String) && ((String) obj).contains("704")) {
            activity.loadingDialog.dismiss();
            PowerApp.shakeView(activity.userNameField);
            PowerApp.shakeView(activity.passwordField);
            Toast.makeText(activity, R.string.username_pass_wrong, Toast.LENGTH_SHORT).show();
        } else if (!(obj instanceof UserProfile)) {
            // Any other answer, such as null after a network failure, frees the form.
            activity.loadingDialog.dismiss();
        }
        // Only this branch leaves the loading dialog open, because the user may still be waiting
        // for the exercise fetch further down.
        if (obj != null && (obj instanceof UserProfile)) {
            UserProfile userprofile = (UserProfile) obj;
            PowerApp.setPreference(activity, "username", userprofile.userName);
            PowerApp.setPreference(activity, "fullName", userprofile.fullName);
            PowerApp.setPreference(activity, "ID", userprofile.userId);
            PowerApp.setPreference(activity, "token", userprofile.token);
            PowerApp.setPreference(activity, "username", userprofile.userName);
            PowerApp.setPreference(activity, "fullName", userprofile.fullName);
            PowerApp.setPreference(activity, "ID", userprofile.userId);
            PowerApp.setPreference(activity, "date", userprofile.birthDate);
            PowerApp.setPreference(activity, "emaikl", userprofile.email);
            PowerApp.setPreference(activity, "mbile", userprofile.mobile);
            PowerApp.setPreference(activity, "gndr", userprofile.gender);
            PowerApp.setPreference(activity, "token", userprofile.token);
            // The decoded photo is handed to PowerApp.setAvatar even when it is null; only the
            // file write below is skipped for a null bitmap.
            Bitmap bitmap = PowerApp.decodeBase64Bitmap(userprofile.photo);
            PowerApp.setAvatar(bitmap);
            if (bitmap != null) {
                FileOutputStream fileoutputstream = null;
                try {
                    // The file name is "usravtr" plus the ID just saved, e.g. ID 42 gives
                    // "usravtr42".
                    fileoutputstream = activity.openFileOutput("usravtr" + PowerApp.getPreference(activity, "ID"), Context.MODE_PRIVATE);
                    // PNG is lossless, so the quality value 100 is ignored by the encoder; any
                    // failure is only printed, and login carries on.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fileoutputstream);
                } catch (Exception exception) {
                    exception.printStackTrace();
                } finally {
                    // The stream is closed in finally, so it is released even when compress
                    // throws.
                    if (fileoutputstream != null) {
                        try {
                            fileoutputstream.close();
                        } catch (IOException ioexception) {
                            ioexception.printStackTrace();
                        }
                    }
                }
            }
            Toast.makeText(activity, activity.getString(R.string.welcome) + " " + userprofile.userName, Toast.LENGTH_SHORT).show();
            // With no exercises stored yet, the loading dialog stays up while fetchExercises runs.
            // Otherwise the dialog is dismissed, the exercises screen is opened and this activity
            // is finished.
            if (Exercise.count() == 0L) {
                activity.fetchExercises();
            } else {
                activity.loadingDialog.dismiss();
                activity.startActivity(new Intent(activity, ExercisesActivity.class));
                activity.finish();
            }
        }
    }
}
