/*
 * Acts on the string a stored attempt's result view sends back. It reaches the PreviousReports
 * screen and the chosen exercise through the ReportSelectListener that created it.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

/**
 * Receives the buttons of a stored attempt's result. "SHOW_DEt" opens the answer details of the
 * exercise over it; "DISMIS" takes the result down again. Both must match exactly.
 */
class ReportActionHandler implements Callback {
    final ReportSelectListener owner;

    ReportActionHandler(ReportSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        if ("DISMIS".equals(result)) {
            android.support.v4.app.FragmentTransaction fragmentTransaction = owner.reports.getSupportFragmentManager().beginTransaction();
            // The enter and exit animations must be set before remove, so the removal uses them.
            fragmentTransaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom, R.anim.abc_slide_out_top);
            fragmentTransaction.remove(owner.reports.resultFragment);
            fragmentTransaction.commit();
            // Nothing is left for Back to close.
            owner.reports.detailFragment = null;
        }
        // Both strings are tested in turn, and at most one can match.
        if ("SHOW_DEt".equals(result))
            owner.reports.showReport(owner.exercise.getNum());
    }
}
