/*
 * Click handler that tells the ResultTabsFragment's Callback the user chose to go back, by passing
 * the string BACK to onResult.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ResultTabsFragment outer;

	BackClickListener(ResultTabsFragment outer) {        this.outer = outer;    }

    @Override
	public void onClick(View v) {
		outer.listener.onResult("BACK");
	}
}
