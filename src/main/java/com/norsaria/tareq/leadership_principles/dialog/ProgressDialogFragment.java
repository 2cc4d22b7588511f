/*
 * Shows a progress dialog with a donut ring, a status title and a button that stays disabled,
 * half-transparent and bouncing while work runs. onCreateView builds the view and keeps
 * actionButton, which onStart then needs; callers push numbers with setProgress and text with
 * setStatusText. dismiss() does not close the dialog: once progress has reached at least 1 it
 * shows the done state and enables the button, whose click closes the dialog and calls
 * doneCallback.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

public class ProgressDialogFragment extends DialogFragment {

    private View rootView;
    private ProgressListener startCallback;
    private String statusText = "";
    private View actionButton;
    ProgressListener doneCallback;

    @Override
    public void onStart() {
        super.onStart();
        actionButton.setEnabled(false);
        Animation bounceAnimation = AnimationUtils.loadAnimation(actionButton.getContext(), R.anim.bounce_slowly);
        actionButton.startAnimation(bounceAnimation);
        // After the button is dimmed, the title is reset to the loading text, overwriting the
        // offline or status text that onCreateView set.
        actionButton.setAlpha(0.5f);
        ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.loading));
        // startCallback runs on every onStart, not only the first; when unset, nothing is called.
        if (startCallback != null) startCallback.onProgress(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_progress2, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);

        donutProgress.setProgress(0);
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Offline only sets a title, which the statusText line further down replaces straight
        // away.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.no_internet_download));

        }
        // Cancel is off and outside taps are ignored below, so back reaches only the key listener,
        // which consumes every key.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event of a back press opens the confirm dialog, so it opens once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setTitle(getString(R.string.are_you_sure_you_want_cancel));
                    alertDialogFragment.setCallback(new ProgressListener() {
                        @Override
                        public void onProgress(Object progress) {
                            // On confirmation the dialog closes after 200 ms via
                            // getDialog().dismiss(), which bypasses this class's dismiss override.
                            if (progress == "finish") {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDialog().dismiss();
                                    }
                                }, 200);
                            }
                        }
                    });
                    alertDialogFragment.show(getFragmentManager(), System.currentTimeMillis() + "");
                }
                return true;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        ((TextView) rootView.findViewById(R.id.title_tv)).setText(statusText);
        // actionButton is only assigned here, so onStart and dismiss depend on onCreateView having
        // run.
        actionButton = rootView.findViewById(R.id.download_btn);

        return rootView;
    }

    /**
     * Before the view exists the text is only stored and later shown without a prefix; afterwards
     * a title "step 2" shows as the loading string, a line break, then "step 2".
     */
    public void setStatusText(String title) {
        statusText = title;
        if (rootView != null)
            ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.loading) + "\n" + title);
    }

    /**
     * Call only after onCreateView; before it rootView is null and this throws
     * NullPointerException.
     */
    public void setProgress(int progress) {
        DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);
        donutProgress.setProgress(progress);
    }

    @Override
    public void dismiss() {
        // Unlike the download dialog, nothing here is caught, so calling this before onCreateView
        // throws.
        DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);
        donutProgress.setTextColor(getResources().getColor(R.color.trans));
        // Any integer progress of 1 or more passes the 0.99 check; at 0 only the ring's text color
        // changes and the dialog stays open.
        if (donutProgress.getProgress() > 0.99) {
            ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.done_loading));
            ((ImageView) actionButton).setImageResource(R.drawable.yes_mark);
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressDialogFragment.super.dismiss();
                    // doneCallback is optional here, and it runs after super.dismiss().
                    if (doneCallback != null)
                        doneCallback.onProgress(null);
                }
            });
        }
    }
}
