/*
 * Click handler that reports a close to FinalReportFragment's navigator by calling onResult with
 * null; while no navigator is set, the click is ignored.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final FinalReportFragment outer;

	CloseClickListener(FinalReportFragment outer) {        this.outer = outer;    }

    @Override
    public void onClick(View v) {
		if(outer.navigator!=null)
			outer.navigator.onResult(null);
	}
}
