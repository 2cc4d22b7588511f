/*
 * Turns the profile-save reply into a toast. A UserProfile object, or a String containing "done"
 * in any case, shows the saved message on the activity. null and all other types are ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.UserProfile;

/**
 * Receives the EditProfile reply of RegisterActtivity.saveProfile. The server confirms
 * with a text holding "done" (any case) or with the user_info record; either shows the saved
 * toast. Other replies show nothing, and the preferences already hold the new values.
 */
class EditProfileResponseCallback implements ResultListener {
    final RegisterActtivity activity;

    EditProfileResponseCallback(RegisterActtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The match is on a case-insensitive substring, so "Done!" and "status: DONE" both count.
        if (result instanceof UserProfile
                || (result instanceof String && ((String) result).toLowerCase().contains("done")))
            Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show();
    }
}
