/*
 * Handles the server's reply to a Facebook sign-in. A UserProfile result is saved into
 * preferences, its photo is stored as the avatar, and the user goes on to the exercises. Any other
 * result, including null, opens registration prefilled with the Facebook data kept from
 * FacebookMeCallback. All context comes from the activity reached through parent.parent.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.io.FileOutputStream;
import java.io.IOException;

class SignInResponseHandler implements
		ResultListener {

	private final ProgressDialog dialog;
	private final String fullName;
	private final String gender;
	private final String email;
	private final String token;
	private final String username;
	private final String facebookId;
	private final FacebookMeCallback parent;

	SignInResponseHandler(final FacebookMeCallback parent,
                          final ProgressDialog dialog, final String fullName,
                          final String gender, final String email, final String token,
                          final String username, final String facebookId) {
		this.parent = parent;
		this.dialog = dialog;
		this.fullName = fullName;
		this.gender = gender;
		this.email = email;
		this.token = token;
		this.username = username;
		this.facebookId = facebookId;
	}

	@Override
	public void onResult(Object result) {
		// The dialog is dismissed before branching, so it closes on both success and failure.
		this.dialog.dismiss();
		if (result != null && result instanceof UserProfile) {
			UserProfile profile = (UserProfile) result;
			PowerApp
					.setPreference(this.parent.parent.activity, "username",
							profile.userName);
			PowerApp.setPreference(this.parent.parent.activity, "fullName",
					profile.fullName);
			// The ID must be stored before the avatar file is opened, because the file name reads
			// it back from preferences. For example, ID "17" gives the file "usravtr17".
			PowerApp.setPreference(this.parent.parent.activity, "ID",
					profile.userId);
			PowerApp.setPreference(this.parent.parent.activity, "date",
					profile.birthDate);
			PowerApp.setPreference(this.parent.parent.activity, "emaikl", profile.email);
			PowerApp.setPreference(this.parent.parent.activity, "mbile", profile.mobile);
			PowerApp.setPreference(this.parent.parent.activity, "gndr", profile.gender);
			PowerApp.setPreference(this.parent.parent.activity, "token", profile.token);
			// The decoded bitmap is passed to setAvatar even when it is null, but it is written to
			// a file only when non-null.
			Bitmap picture = PowerApp.decodeBase64Bitmap(profile.photo);
			PowerApp.setAvatar(picture);
			if (picture != null) {
				FileOutputStream fout = null;
				try {
					fout = this.parent.parent.activity.openFileOutput(
							"usravtr"
									+ PowerApp.getPreference(this.parent.parent.activity,
											"ID"), Context.MODE_PRIVATE);
					picture.compress(Bitmap.CompressFormat.PNG, 100, fout);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The stream is closed in finally, so a failed compress still releases the
					// file; both errors are only logged.
					if (fout != null) {
						try {
							fout.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			Toast.makeText(
					this.parent.parent.activity,
					this.parent.parent.activity.getString(R.string.welcome) + " "
							+ profile.userName, Toast.LENGTH_SHORT).show();
			// With no stored exercises, loading is left to the activity, which stays open;
			// otherwise ExercisesActivity starts and this activity finishes.
			if (Exercise.count() == 0) {
				this.parent.parent.activity.loadExercises();
			} else {
				this.parent.parent.activity.startActivity(new Intent(
						this.parent.parent.activity, ExercisesActivity.class));
				this.parent.parent.activity.finish();
			}

		} else {
			Intent intent = new Intent(this.parent.parent.activity,
					RegisterActtivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The extras use the same key names as the preferences above, "gndr" and "emaikl", and
			// "username" carries the Facebook first name.
			intent.putExtra("fullName", this.fullName);
			intent.putExtra("gndr", this.gender);
			intent.putExtra("emaikl", this.email);
			intent.putExtra("token", this.token);
			intent.putExtra("username", this.username);

			// Any failure while fetching or writing the picture skips the "picpa" extra, but
			// registration still starts without a picture path.
			try {
				Bitmap bitmap = LoginActivity
						.fetchFacebookPicture(this.facebookId);
				FileOutputStream out = new FileOutputStream(
						this.parent.parent.activity.createImageFile());
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				intent.putExtra("picpa",
						this.parent.parent.activity.photoFile.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.parent.parent.activity.startActivity(intent);
		}
	}
}
