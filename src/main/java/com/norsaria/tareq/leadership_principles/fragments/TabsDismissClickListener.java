/*
 * Forwards a dismiss result to the listener field of the ResultTabsFragment it was built with; the
 * fragment reference never changes.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class TabsDismissClickListener implements View.OnClickListener {
	final ResultTabsFragment outer;

	TabsDismissClickListener(ResultTabsFragment outer) {        this.outer = outer;    }

    @Override
	public void onClick(View v) {			
		// Sends the exact code "DISMIS". The listener must be set first, since there is no null
		// check.
		outer.listener.onResult("DISMIS");
	}
}
