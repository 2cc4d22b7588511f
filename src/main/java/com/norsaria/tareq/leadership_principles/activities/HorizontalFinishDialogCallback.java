/*
 * Listens to the result dialog in the horizontal test play. The value "inish" shows the
 * explanation, while any other value sends the card pager back to page 0.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

class HorizontalFinishDialogCallback
        implements ProgressListener {
    final HorizontalTestPlayEventListener owner;

    HorizontalFinishDialogCallback(HorizontalTestPlayEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(Object obj) {
        if (obj.equals("inish"))
            owner.activity.showExplanation();
        else
            owner.activity.selectPage(0);
    }
}
