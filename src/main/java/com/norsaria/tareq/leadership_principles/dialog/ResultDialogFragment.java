/*
 * Asks whether to show the result, with three buttons: close just dismisses, while back and finish
 * dismiss and then pass a string to resultCallback, set through setResultCallback.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

public class ResultDialogFragment extends DialogFragment {

    private View rootView;
    ProgressListener resultCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_confirm_show_result, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background uses the app's trans color rather than Color.TRANSPARENT.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
        // Close only calls dismiss() and sends nothing to resultCallback.
        rootView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // resultCallback must be set before back or finish is tapped, or the click throws
        // NullPointerException after dismiss() has run.
        rootView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs first, so the callback acts after the dialog has begun closing;
                // it receives "back".
                dismiss();
                resultCallback.onProgress("back");
            }
        });
        rootView.findViewById(R.id.finish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The finish button sends the string "inish", so a listener must compare against
                // that exact text to recognise it.
                resultCallback.onProgress("inish");
            }
        });

        return rootView;
    }

    /**
     * Set this before the dialog is shown; a later replacement changes which listener the next
     * back or finish click reaches.
     */
    public void setResultCallback(ProgressListener progressListener) {
        this.resultCallback = progressListener;
    }
}
