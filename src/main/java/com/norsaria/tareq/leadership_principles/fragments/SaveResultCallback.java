/*
 * Handles the save-profile response. A String result containing "done" in any letter case shows a
 * short saved toast. The fragment's loading dialog is dismissed for every result, including
 * failures and non-String results.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;

class SaveResultCallback implements ResultListener {
    final PersonalSettingsFragment fragment;

    SaveResultCallback(PersonalSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof String)
            if (((String) result).toLowerCase().contains("done"))
                Toast.makeText(fragment.getActivity(), R.string.saved, Toast.LENGTH_SHORT).show();
        fragment.loadingDialog.dismiss();
    }
}
