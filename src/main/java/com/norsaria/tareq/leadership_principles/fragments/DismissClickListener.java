/*
 * Click handler that sends "DISMIS" to the result fragment's listener; if no listener is set, the
 * click is ignored.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ResultFragment fragment;

	DismissClickListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onResult("DISMIS");
		}
	}
}
