/*
 * Listens to the result dialog in the vertical test play. Only the exact value "inish" makes the
 * activity show its summary fragment; anything else is ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

class FinishDialogCallback
        implements ProgressListener {
    final TestPlayEventListener owner;

    FinishDialogCallback(TestPlayEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(Object obj) {
        if (obj.equals("inish"))
            owner.activity.showSummaryFragment();
    }
}
