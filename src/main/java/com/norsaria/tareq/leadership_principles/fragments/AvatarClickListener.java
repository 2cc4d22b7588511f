/*
 * Starts a GET_CONTENT request for any image type from the given support Fragment, so the result
 * returns to that fragment.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Opens an image picker for the avatar; the picked image's Uri comes back to the fragment's
 * onActivityResult under request code 232.
 */
class AvatarClickListener implements View.OnClickListener {
    final android.support.v4.app.Fragment fragment;

    AvatarClickListener(android.support.v4.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The fragment must be attached when clicked; a detached support fragment throws here.
        fragment.startActivityForResult(intent, 232);
    }
}
