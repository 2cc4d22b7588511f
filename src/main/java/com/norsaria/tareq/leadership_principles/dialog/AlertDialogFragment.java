/*
 * Shows the light alert from the dialog_alert layout, built in onCreateView from fields that the
 * setters must fill before the fragment is shown. The close, back and finish buttons and the back
 * key each go to a listener holding this fragment. Each of these listeners reads the
 * package-visible callback and keepOpen, reports "close", "back" or "finish", and then dismisses
 * unless keepOpen is set. A dismiss listener reports "back" as well, and touches outside the
 * window don't cancel the dialog.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

public class AlertDialogFragment extends DialogFragment {

    private View rootView;

    /**
     * Null is allowed: every listener checks it and then only dismisses.
     */
    ProgressListener callback;
    private String style = "";
    private String title;
    private String description;
    /**
     * Default button labels; setFinishText and setBackText replace them, and a null would reach
     * Button.setText unchanged.
     */
    private String finishText = "حسنا"; //Yes
    private String backText = "إغلاق"; //No
    /**
     * Package-visible for the listeners; when true, clicks and the back key report their tag
     * without dismissing.
     */
    boolean keepOpen = false;
    private boolean hideHeader = false;
    /**
     * Divides the screen height to size the scroll area, e.g. 2400 pixels / 3 = 800; a ratio of 0
     * gives Infinity, which the cast turns into Integer.MAX_VALUE.
     */
    private float heightRatio = 3f;

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_alert, null);

        // Requested before the view becomes the dialog content, as a window feature can't be added
        // once content exists.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the window don't dismiss the alert.
        getDialog().setCanceledOnTouchOutside(false);

        rootView.findViewById(R.id.scrolll).getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels / heightRatio);

        // set the style of only mood
        if(style.equals("mono"))
            rootView.findViewById(R.id.back_button).setVisibility(View.GONE);

        rootView.findViewById(R.id.header_tit).setVisibility(hideHeader ? View.GONE : View.VISIBLE);
        // close sign button
        rootView.findViewById(R.id.close_button).setOnClickListener(new AlertCloseListener(AlertDialogFragment.this));
        rootView.findViewById(R.id.back_button).setOnClickListener(new AlertBackListener(AlertDialogFragment.this));

        //--------- Set the Buttons texts
        ((Button) rootView.findViewById(R.id.finish_button)).setText(finishText);
        ((Button) rootView.findViewById(R.id.back_button)).setText(backText);

        //---------- Set The finish button listener
        rootView.findViewById(R.id.finish_button).setOnClickListener(new AlertFinishListener(AlertDialogFragment.this));


        //---------- Set the Title && Description
        // Set the title of the alert
        if(title == null || title.isEmpty())
            rootView.findViewById(R.id.title_tv).setVisibility(View.GONE);

        ((TextView) rootView.findViewById(R.id.title_tv)).setText(title);

        // Set the description of the alert
        if(description == null || description.isEmpty())
            rootView.findViewById(R.id.desc_tv).setVisibility(View.GONE);

        ((TextView) rootView.findViewById(R.id.desc_tv)).setText(description);


        // Set the close listener
        getDialog().setOnDismissListener(new AlertDismissListener(AlertDialogFragment.this));
        // With this listener in place, pressing back reports "finish" and closes the alert
        // instead of taking the default back path.
        getDialog().setOnKeyListener(new AlertKeyListener(AlertDialogFragment.this));

        return rootView;
    }

    // Setters --------------------------------------------
    public void setCallback(ProgressListener callback) {
        // The listeners read this field at click time, so a callback set after the view exists
        // still takes effect.
        this.callback = callback;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setBackText(String backText) {
        this.backText = backText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }
}
