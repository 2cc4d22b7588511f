package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class DismissCallback implements Callback {
    final PreviousReports reports;
    final android.support.v4.app.Fragment fragment;

    DismissCallback(PreviousReports reports, android.support.v4.app.Fragment fragment) {
        this.reports = reports;
        this.fragment = fragment;
    }

    /**
     * "DISMIS" must match this exact spelling. It takes down the result fragment, if one is set,
     * and then the bound fragment, in separate transactions. "BACK" takes down only the bound
     * fragment; other values do nothing.
     */
    @Override
    public void onResult(Object result) {
        if ("DISMIS".equals(result)) {
            android.support.v4.app.FragmentTransaction resultTransaction = reports.getSupportFragmentManager().beginTransaction();
            resultTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            // No result is open when the answers were opened from correct_answers.
            if (reports.resultFragment != null)
                resultTransaction.remove(reports.resultFragment);
            resultTransaction.commit();

            android.support.v4.app.FragmentTransaction fragmentTransaction = reports.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();

        }
        if("BACK".equals(result)){
            android.support.v4.app.FragmentTransaction fragmentTransaction = reports.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }
}
