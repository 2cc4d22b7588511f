/*
 * Click handler that asks the settings fragment to save its profile; it ignores which view was
 * clicked.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PersonalSettingsFragment fragment;

    ReloadClickListener(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveProfile();
    }
}
