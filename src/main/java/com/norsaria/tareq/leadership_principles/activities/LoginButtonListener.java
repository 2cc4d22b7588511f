/*
 * Click listener that starts Facebook login on its LoginActivity each time the view is clicked.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class LoginButtonListener implements
		View.OnClickListener {
	private final LoginActivity activity;

	LoginButtonListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startFacebookLogin();
	}
}
