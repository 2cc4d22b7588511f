/*
 * Shows an indeterminate loading spinner as a dialog: onCreateView inflates
 * dialog_progress_undetermined, drops the title, gives the window the trans colour resource as its
 * background, and starts the RotateLoading view at once.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;
import com.victor.loading.rotate.RotateLoading;

public class ProgressDialog extends DialogFragment {

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_progress_undetermined, null);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));


        RotateLoading rotateLoading = (RotateLoading) rootView.findViewById(R.id.rotateloading);
        // Started during view creation, so the spinner runs as soon as the dialog appears, with no
        // separate start call.
        rotateLoading.start();

        return rootView;
    }


}
