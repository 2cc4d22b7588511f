/*
 * Shows a purchase dialog with a coupon field, inflated from the dialog_buy layout and built in
 * onCreateView from fields read only there. Its finish button goes to BuyCouponListener, which
 * sends the coupon field's text to the callback instead of a fixed tag. The close and back buttons
 * report "close" and "back". Each listener holds this fragment, reads callback and keepOpen at
 * click time, and then dismisses unless keepOpen is set.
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

public class BuyDialog extends DialogFragment {

    /**
     * Package-visible so BuyCouponListener can read the coupon field from it; null until
     * onCreateView runs.
     */
    View rootView;

    /**
     * Every listener null-checks this before it reports.
     */
    ProgressListener callback;
    private String style = "";
    private String title;
    private String description;
    private String finishText = "حسنا"; //Yes
    private String backText = "إغلاق"; //No
    /**
     * Package-visible so the listeners can read it. When true, the buttons report without calling
     * dismiss().
     */
    boolean keepOpen = false;
    private boolean hideHeader = false;
    private float heightRatio = 3f;

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_buy, null);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps don't cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        // The scroll area's height is the screen height over heightRatio, e.g. 1920 / 3 = 640
        // pixels.
        rootView.findViewById(R.id.scrolll).getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels / heightRatio);

        // set the style of only mood
        if(style.equals("mono"))
            rootView.findViewById(R.id.back_button).setVisibility(View.GONE);

        rootView.findViewById(R.id.header_tit).setVisibility(hideHeader ? View.GONE : View.VISIBLE);

        // close sign button
        rootView.findViewById(R.id.close_button).setOnClickListener(new BuyCloseListener(BuyDialog.this));
        rootView.findViewById(R.id.back_button).setOnClickListener(new BuyBackListener(BuyDialog.this));

        //--------- Set the Buttons texts
        ((Button) rootView.findViewById(R.id.finish_button)).setText(finishText);
        ((Button) rootView.findViewById(R.id.back_button)).setText(backText);

        //---------- Set The finish button listener
        rootView.findViewById(R.id.finish_button).setOnClickListener(new BuyCouponListener(BuyDialog.this));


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
    public void setCallback(ProgressListener callback) {
        // Read at click time by the listeners, so it can be set before or after the view is built.
        this.callback = callback;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public void setBackText(String backText) {
        this.backText = backText;
    }

    public void setTitle(String title) {
        // Read only in onCreateView, so it must be set before the dialog is shown; a null or empty
        // title hides title_tv.
        this.title = title;
    }

}
