/*
 * Shows a dialog without a title bar or frame whose web view loads one of three bundled index
 * pages, picked by the smallest screen side in dp. onCreateView inflates the layout, hooks up the
 * close button, enables pinch zoom without zoom buttons, blocks long presses through
 * LongClickBlocker, and loads the page last.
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

public class IndexDialog extends DialogFragment {

	private WebView webView;
	private View contentView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.dialog_measurement_idea, container);
		// This must run before the dialog's content is set, which a DialogFragment does only after
		// onCreateView returns.
		getDialog()
			.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		contentView.findViewById(R.id.close_button).setOnClickListener(
			new IndexCloseListener(this));
		WindowManager.LayoutParams params = getDialog().getWindow()
			.getAttributes();
		// Subtracts 200 raw pixels, not dp, from each display dimension.
		params.width = getResources().getDisplayMetrics().widthPixels - 200;
		params.height = getResources().getDisplayMetrics().heightPixels - 200;

		webView = (WebView) contentView.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		// LongClickBlocker consumes each long click, so a long press on the page has no effect.
		webView.setOnLongClickListener(new LongClickBlocker(this));
		webView.setLongClickable(false);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager()
			.getDefaultDisplay()
			.getMetrics(metrics);

		// Pick the page layout from the smallest screen side in dp
		float width  = metrics.widthPixels / metrics.density;
		float height = metrics.heightPixels / metrics.density;
		float testsize  = Math.min(width,  height);
		// Both thresholds are strict. A tablet whose smallest side is 800 dp gets tab10, exactly
		// 720 gets tab7, and exactly 600 falls through to the mobile page.
		if (testsize > 720) {
			webView.loadUrl("file:///android_asset/html/index-tab10.html");
		} else if (testsize > 600) {
			webView.loadUrl("file:///android_asset/html/index-tab7.html");
		} else {
			webView.loadUrl("file:///android_asset/html/index-mobile.html");
		}
		return contentView;
	}
}
