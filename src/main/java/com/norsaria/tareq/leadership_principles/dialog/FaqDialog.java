/*
 * Shows a dialog without a title bar or frame whose web view loads one of three bundled FAQ pages,
 * chosen by the device's smallest screen side in dp. onCreateView does all the work in order: it
 * inflates the layout, hooks up the close button, enables pinch zoom without zoom buttons,
 * attaches the long-click listener, and loads the page last.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norsaria.tareq.leadership_principles.R;

public class FaqDialog extends DialogFragment {

	private WebView webView;
	private View contentView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.dialog_measurement_idea, container);
		// Removing the title must happen before the dialog's content is set, and a DialogFragment
		// sets it only after onCreateView returns.
		getDialog()
			.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		contentView.findViewById(R.id.close_button).setOnClickListener(
			new FaqCloseListener(this));
		WindowManager.LayoutParams params = getDialog().getWindow()
			.getAttributes();
		// The margin is 200 raw pixels, not dp, so a 1080 px wide display gives 880.
		params.width = getResources().getDisplayMetrics().widthPixels - 200;
		params.height = getResources().getDisplayMetrics().heightPixels - 200;

		webView = (WebView) contentView.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webView.setOnLongClickListener(new FaqLongClickListener(this));
		webView.setLongClickable(false);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager()
			.getDefaultDisplay()
			.getMetrics(metrics);

		// Pick the page layout from the smallest screen side in dp
		float width  = metrics.widthPixels / metrics.density;
		float height = metrics.heightPixels / metrics.density;
		float testsize  = Math.min(width,  height);
		// Both tests are strict. At 1080x1920 px and density 3 the screen is 360x640 dp, so the
		// smallest side is 360 and the mobile page loads. Exactly 720 gets the tab7 page, and
		// exactly 600 still gets the mobile page.
		if (testsize > 720) {
			webView.loadUrl("file:///android_asset/html/faq-tab10.html");
		} else if (testsize > 600) {
			webView.loadUrl("file:///android_asset/html/faq-tab7.html");
		} else {
			webView.loadUrl("file:///android_asset/html/faq-mob.html");
		}
		return contentView;
	}
}
