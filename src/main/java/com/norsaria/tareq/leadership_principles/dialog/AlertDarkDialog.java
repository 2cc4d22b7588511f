/*
 * Builds a dark-styled alert from the dialog_alert_dark layout, filled from fields that the
 * setters must set before the view is created, since onCreateView reads them only once. The close,
 * back and finish buttons each get a listener holding this fragment. Each listener reads the
 * package-visible callback and keepOpen fields, reports "close", "back" or "finish", and then
 * dismisses. The style "mono" hides the back button, and hideHeader hides the header.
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

public class AlertDarkDialog extends DialogFragment {

    private View rootView;

    /**
     * Read by the three button listeners at click time; when it is null, a click only dismisses.
     */
    ProgressListener callback;
    private String style = "";
    private String title;
    private String description;
    private String finishText = "حسنا"; //Yes
    private String backText = "إغلاق"; //No
    /**
     * When true, the button listeners report their tag but leave the dialog open.
     */
    boolean keepOpen = false;
    private boolean hideHeader = false;
    /**
     * Divisor of the screen height for the scroll area's height; the default 3 gives a 1920-pixel
     * screen a 640-pixel area.
     */
    private float heightRatio = 3f;

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_alert_dark, null);

        // Must run before the fragment's view becomes the dialog's content, because a window
        // feature can't be requested once content has been added.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A ratio of 0 divides to Infinity, which the int cast turns into Integer.MAX_VALUE.
        rootView.findViewById(R.id.scrolll).getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels / heightRatio);

        // set the style of only mood
        if(style.equals("mono"))
            rootView.findViewById(R.id.back_button).setVisibility(View.GONE);

        rootView.findViewById(R.id.header_tit).setVisibility(hideHeader ? View.GONE : View.VISIBLE);
        // close sign button
        rootView.findViewById(R.id.close_button).setOnClickListener(new AlertDarkCloseListener(AlertDarkDialog.this));
        rootView.findViewById(R.id.back_button).setOnClickListener(new AlertDarkBackListener(AlertDarkDialog.this));

        //--------- Set the Buttons texts
        ((Button) rootView.findViewById(R.id.finish_button)).setText(finishText);
        ((Button) rootView.findViewById(R.id.back_button)).setText(backText);

        //---------- Set The finish button listener
        rootView.findViewById(R.id.finish_button).setOnClickListener(new AlertDarkFinishListener(AlertDarkDialog.this));


        //---------- Set the Title && Description
        // Set the title of the alert
        if(title == null || title.isEmpty())
            rootView.findViewById(R.id.title_tv).setVisibility(View.GONE);

        ((TextView) rootView.findViewById(R.id.title_tv)).setText(title);

        // Set the description of the alert
        if(description == null || description.isEmpty())
            rootView.findViewById(R.id.desc_tv).setVisibility(View.GONE);

        ((TextView) rootView.findViewById(R.id.desc_tv)).setText(description);

        return rootView;
    }

    // Setters --------------------------------------------
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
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
