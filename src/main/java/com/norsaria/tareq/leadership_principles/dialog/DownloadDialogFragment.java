/*
 * Shows a download dialog with a donut progress ring and one action button whose first click is
 * handled by DownloadStartListener given this fragment. The caller feeds progress through
 * setProgress, then calls dismiss(), which does not close the dialog but switches it to a done
 * state once progress has reached at least 1; the button then closes it and calls doneCallback.
 * Outside taps and cancel are disabled, and back opens a confirm dialog that can close this one.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

public class DownloadDialogFragment extends DialogFragment {

    View rootView;
    ProgressListener startCallback;
    ProgressListener doneCallback;
    View actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for setProgress and dismiss, which both look up the ring through it.
        rootView = inflater.inflate(R.layout.dialog_progress, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);

        donutProgress.setProgress(0);
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active connected network only the title text changes; the button and the rest of
        // the dialog work as usual.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.no_internet_download));

        }
        getDialog().setCanceledOnTouchOutside(false);
        actionButton = rootView.findViewById(R.id.download_btn);
        // Together with setCanceledOnTouchOutside(false), this leaves the back key entirely to the
        // listener below.
        getDialog().setCancelable(false);

        actionButton.setOnClickListener(new DownloadStartListener(this));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener returns true for every key, so all key events are consumed; only a
                // back key release opens the confirm dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                    alertDialogFragment.setTitle(getString(R.string.are_you_sure_you_want_cancel));
                    alertDialogFragment.setCallback(new ProgressListener() {
                        @Override
                        public void onProgress(Object progress) {
                            // On confirmation, the dialog closes 200 ms later through
                            // getDialog().dismiss(), which skips this fragment's dismiss override
                            // and its done state.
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
                    // A tag built from the current time in milliseconds gives each confirm dialog
                    // its own tag.
                    alertDialogFragment.show(getFragmentManager(), System.currentTimeMillis() + "");
                }
                return true;
            }
        });
        return rootView;
    }

    public void setStartCallback(ProgressListener progressListener) {
        this.startCallback = progressListener;
    }

    public void setDoneCallback(ProgressListener progressListener) {
        this.doneCallback = progressListener;
    }

    /**
     * Call only after onCreateView; before it rootView is null and the lookup throws.
     */
    public void setProgress(int progress) {
        DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);
        donutProgress.setProgress(progress);
    }

    @Override
    public void dismiss() {
        // Any exception in here, such as from a null rootView, is caught and ignored, so an early
        // call does nothing.
        try {
            DonutProgress donutProgress = (DonutProgress) rootView.findViewById(R.id.newton_cradle_loading);
            donutProgress.setTextColor(getResources().getColor(R.color.trans));
            // getProgress is compared with 0.99, so any integer progress of 1 or more counts as
            // done, e.g. setProgress(100); at 0 only the ring's text color changes and the dialog
            // stays open.
            if (donutProgress.getProgress() > 0.99) {
                ((TextView) rootView.findViewById(R.id.title_tv)).setText(getString(R.string.done_loading));
                ((ImageView)actionButton).setImageResource(R.drawable.yes_mark);
                // The new listener set below replaces DownloadStartListener on the same button.
                actionButton.setEnabled(true);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // super.dismiss() runs before doneCallback. A null doneCallback throws
                            // inside the try, and the exception is ignored.
                            DownloadDialogFragment.super.dismiss();
                            doneCallback.onProgress(null);
                        } catch (Exception ee) {
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
