/*
 * Opens the context menu of the fragment's gender view on a plain click, so no long press is
 * needed.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class GenderClickListener implements View.OnClickListener {

	final RegisterStepTwoFragment fragment;

	GenderClickListener(RegisterStepTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity()
			.openContextMenu(fragment.genderView);
	}
}
