/*
 * Page fragment that shows a view supplied from outside through setRootView instead of inflating
 * one. Changes to the user-visible hint, for example from a pager, are forwarded to onShown and
 * onHidden.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Marker;

public class TestImageFragment extends android.support.v4.app.Fragment implements Marker {

	private View rootView;

	public TestImageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Null when setRootView was not called, leaving the fragment without a view.
		return rootView ;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before any view is set, so onHidden checks rootView and the image
		// for null.
		if(isVisibleToUser)
			onShown();
		else
			onHidden();
		
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void onHidden() {
		if (rootView != null) {
			View testImage = rootView.findViewById(R.id.test_image);
			if (testImage != null) {
				ImageView testImageView = (ImageView) testImage;
				Drawable d = testImageView.getDrawable();
				if (d != null) {

					if (d instanceof BitmapDrawable) {
					}
				}
			}
		}
	}

	public void onShown() {
	}
}
