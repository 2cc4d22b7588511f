/*
 * Click handler that sends "SHOW_DEt" to the result fragment's listener; if no listener is set,
 * the click is ignored.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	final ResultFragment fragment;

	DetailClickListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onResult("SHOW_DEt");
		}
	}
}
