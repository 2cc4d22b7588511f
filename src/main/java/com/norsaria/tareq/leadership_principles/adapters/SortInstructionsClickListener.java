/*
 * Opens the sort instructions image when the question-mark button on a sort card is tapped. It
 * shows the same dialog as SortChoiceAdapter.showInstructions, using the adapter's context for the
 * fragment manager.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;

class SortInstructionsClickListener implements View.OnClickListener {
    final SortChoiceAdapter adapter;

    SortInstructionsClickListener(SortChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ImageDialog imageDialog = new ImageDialog();
        imageDialog.setImagePath("sort_instructions.png");
        // Skipped when the context cannot provide a support fragment manager.
        if (adapter.getContext() instanceof FragmentActivity)
            imageDialog.show(((FragmentActivity) adapter.getContext()).getSupportFragmentManager(), "" + System.currentTimeMillis());
    }
}
