/*
 * Shows a borderless dialog with a transparent background whose tick view has playTick called once
 * the view is built.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.views.SuccessTickView;

public class SuccessDialogFragment extends DialogFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_success, container);
        // No title bar and a transparent window background leave only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }


    /**
     * onViewCreated runs after onCreateView has set rootView, so the tick view exists when
     * playTick is called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SuccessTickView) rootView.findViewById(R.id.sm)).playTick();
    }
}
