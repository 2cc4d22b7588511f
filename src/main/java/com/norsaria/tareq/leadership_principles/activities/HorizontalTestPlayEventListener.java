/*
 * Handles events raised by NoMoreQuestionsFragment in the horizontal test play. The grid tag opens
 * the question grid. The results tag opens a ResultDialogFragment, whose outcome goes to
 * HorizontalFinishDialogCallback. Any other value does nothing.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.dialog.ResultDialogFragment;
import com.norsaria.tareq.leadership_principles.fragments.NoMoreQuestionsFragment;

class HorizontalTestPlayEventListener
        implements Callback {
    final HorizontalTestPlayActivity activity;

    HorizontalTestPlayEventListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (NoMoreQuestionsFragment.SHOW_GRID_TAG.equals(result))
            activity.showGrid();
        else if (NoMoreQuestionsFragment.SHOW_RESULTS_TAG.equals(result)) {
            ResultDialogFragment dialog = new ResultDialogFragment();
            dialog.setResultCallback(new HorizontalFinishDialogCallback(this));
            // The dialog's tag is the current time in milliseconds, matching the way the other
            // dialogs here are tagged.
            dialog.show(activity.getSupportFragmentManager(), (new StringBuilder()).append(System.currentTimeMillis()).toString());
        }
    }
}
