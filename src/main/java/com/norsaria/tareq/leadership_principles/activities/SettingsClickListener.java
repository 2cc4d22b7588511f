/*
 * Forwards a click on whichever view it is set on to the held PersonalSettingsFragment's
 * onSaveClicked; the clicked view is not read.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.fragments.PersonalSettingsFragment;

class SettingsClickListener implements View.OnClickListener {

  final PersonalSettingsActivity settingsActivity;
  final PersonalSettingsFragment fragment;

  SettingsClickListener(PersonalSettingsActivity activity, PersonalSettingsFragment fragment) {
    this.settingsActivity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onSaveClicked();
  }
}
