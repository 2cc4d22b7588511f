/*
 * Shows a bundled HTML page in a WebView dialog, picking the page from the screen's smallest width
 * in dp. onCreateView inflates dialog_measurement_idea and wires the close button. It also enables
 * pinch zoom without on-screen controls and turns long-click off before loading the asset page.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norsaria.tareq.leadership_principles.R;

public class WebPageDialog extends DialogFragment {

    private View rootView;
    private WebView webView;


    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = _inflater.inflate(R.layout.dialog_measurement_idea, _container);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        rootView.findViewById(R.id.close_button).setOnClickListener(new WebPageCloseListener(WebPageDialog.this));

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The window size is requested as the display size less 200 pixels on each axis, e.g. 1080
        // x 1920 gives 880 x 1720.
        params.width = getResources().getDisplayMetrics().widthPixels  - 200 ;
        params.height = getResources().getDisplayMetrics().heightPixels  - 200 ;

        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setOnLongClickListener(new WebPageLongClickListener(WebPageDialog.this));
        // Follows setOnLongClickListener, which marks the view long-clickable, so this call leaves
        // long-click turned off.
        webView.setLongClickable(false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        // Smallest width in dp, e.g. 1600 x 2560 pixels at density 2.0 gives 800 dp and the tab10
        // page. 1200 x 1920 at 2.0 gives exactly 600, which fails the strict > 600 test and loads
        // the mobile page.
        float smallestWidth = Math.min(widthDp, heightDp);
        if (smallestWidth > 720) {
            //Device is a 10" tablet
            webView.loadUrl("file:///android_asset/html/sa-tab10.html");
        }
        else if(smallestWidth > 600) {
            webView.loadUrl("file:///android_asset/html/sa-tab7.html");
            //Device is a 7" tablet
        }
        else {
            webView.loadUrl("file:///android_asset/html/sa-mobile.html");
            //Device is a smaller device
        }

        return rootView;
    }

}
