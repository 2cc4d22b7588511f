/*
 * Handles events raised by NoMoreQuestionsFragment in the vertical test play. The grid tag opens
 * the grid fragment. The results tag opens a ResultDialogFragment, whose outcome goes to
 * FinishDialogCallback. Any other value does nothing.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.dialog.ResultDialogFragment;
import com.norsaria.tareq.leadership_principles.fragments.NoMoreQuestionsFragment;

class TestPlayEventListener
        implements Callback {
    final TestPlayActivity activity;

    TestPlayEventListener(TestPlayActivity testplayactivity) {
        activity = testplayactivity;
    }

    @Override
    public void onResult(Object obj) {
        if (NoMoreQuestionsFragment.SHOW_GRID_TAG.equals(obj))
            activity.showGridFragment();
        else if (NoMoreQuestionsFragment.SHOW_RESULTS_TAG.equals(obj)) {
            ResultDialogFragment resultdialogfragment = new ResultDialogFragment();
            resultdialogfragment.setResultCallback(new FinishDialogCallback(this));
            // The dialog's tag is the current time in milliseconds as a string.
            resultdialogfragment.show(activity.getSupportFragmentManager(), System.currentTimeMillis() + "");
        }
    }
}
