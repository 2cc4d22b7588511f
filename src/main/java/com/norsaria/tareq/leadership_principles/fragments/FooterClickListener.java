/*
 * Footer click handler for ResultDetailsFragment that signals its ProgressListener through
 * onProgress(null), and does nothing while no listener is assigned.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final ResultDetailsFragment outer;

	FooterClickListener(ResultDetailsFragment outer) {        this.outer = outer;    }

    @Override
	public void onClick(View v) {
		if(outer.listener!=null)
			outer.listener.onProgress(null);
	}


}
