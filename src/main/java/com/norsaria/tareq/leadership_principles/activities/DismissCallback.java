package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class DismissCallback implements Callback {
    final PreviousReports reports;
    final android.support.v4.app.k fragment;

    DismissCallback(PreviousReports reports, android.support.v4.app.k fragment) {
        this.reports = reports;
        this.fragment = fragment;
    }

    /**
     * "DISMIS" must match this exact spelling. It takes down the result fragment and then the
     * bound fragment, in separate transactions. "BACK" takes down only the bound fragment; other
     * values do nothing.
     */
    @Override
    public void onResult(Object result) {
        if ("DISMIS".equals(result)) {
            android.support.v4.app.G fragmentTransaction = reports.e().a();
            fragmentTransaction.a(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction.c(reports.resultFragment);
            fragmentTransaction.a();

            android.support.v4.app.G fragmentTransaction2 = reports.e().a();
            fragmentTransaction2.a(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction2.c(fragment);
            fragmentTransaction2.a();

        }
        if("BACK".equals(result)){
            android.support.v4.app.G fragmentTransaction = reports.e().a();
            fragmentTransaction.a(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction.c(fragment);
            fragmentTransaction.a();
        }
    }
}
