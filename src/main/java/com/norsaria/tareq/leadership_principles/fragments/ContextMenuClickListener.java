/*
 * Click handler that opens the host activity's context menu for the settings fragment's gender
 * text view, whichever view was actually clicked.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class ContextMenuClickListener implements View.OnClickListener {
    final PersonalSettingsFragment fragment;

    ContextMenuClickListener(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().openContextMenu(fragment.genderText);
    }
}
