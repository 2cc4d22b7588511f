/*
 * Handles the server's answer to a registration. Error codes inside a String answer become toasts.
 * A UserProfile answer is saved to preferences, its photo becomes the avatar and a private file,
 * and the register screen is told it is done. Any other answer only closes the loading dialog.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.UserProfile;

import java.io.FileOutputStream;
import java.io.IOException;

class RegisterResponseCallback implements ResultListener {
    final RegisterActtivity activity;

    RegisterResponseCallback(RegisterActtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // Dismissed first, so the dialog closes for every answer, null included.
        activity.loadingDialog.dismiss();
        // A String containing "705" shows the duplicate message and one containing "704" the
        // wrong-credentials message; if both codes appear, only the 705 message shows.
        if (obj != null && obj instanceof String && ((String)obj).contains("705")) {
            Toast.makeText(activity, R.string.duplic,Toast.LENGTH_SHORT).show();
        }  else if (obj != null && obj instanceof String && ((String)obj).contains("704")) {
            Toast.makeText(activity, R.string.username_pass_wrong,Toast.LENGTH_SHORT).show();
        }
        if (obj != null && obj instanceof UserProfile) {
            final UserProfile userProfile = (UserProfile) obj;
            // Keys are stored exactly as spelled here, so any code reading them must use the same
            // names.
            PowerApp.setPreference(activity, "username", userProfile.userName);
            PowerApp.setPreference(activity, "fullName", userProfile.fullName);
            PowerApp.setPreference(activity, "ID", userProfile.userId);
            PowerApp.setPreference(activity, "token", userProfile.token);

            PowerApp.setPreference(activity, "fullName", userProfile.fullName);
            PowerApp.setPreference(activity, "ID", userProfile.userId);
            PowerApp.setPreference(activity, "date", userProfile.birthDate);
            PowerApp.setPreference(activity, "emaikl", userProfile.email);
            PowerApp.setPreference(activity, "mbile", userProfile.mobile);
            PowerApp.setPreference(activity, "gndr", userProfile.gender);
            PowerApp.setPreference(activity, "token", userProfile.token);
            // The photo arrives as Base64 text; the avatar is set even when decoding gives null,
            // and the file is written only for a real bitmap.
            Bitmap bitmap = PowerApp.decodeBase64Bitmap(userProfile.photo);

            PowerApp.setAvatar(bitmap);
            if (bitmap != null) {
                FileOutputStream out = null;
                try {
                    // The file name uses the ID read back from preferences, so this must come
                    // after the ID is stored above.
                    out = activity.openFileOutput("usravtr" + PowerApp.getPreference(activity, "ID"),
                            Context.MODE_PRIVATE);
                    // PNG is lossless, so the quality value 100 has no effect; write failures are
                    // printed, and the flow still reaches the welcome toast.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (out != null)
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
            Toast.makeText(activity, activity.getString(R.string.welcome)+" " + userProfile.userName,Toast.LENGTH_SHORT).show();
            activity.onRegistered();
        }
    }
}
