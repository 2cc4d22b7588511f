/*
 * Click handler for the show-results button: it passes SHOW_RESULTS_TAG to the fragment's
 * navigator and does nothing while no navigator is set.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.view.View;

class ShowResultsClickListener implements View.OnClickListener {
    final NoMoreQuestionsFragment fragment;

    ShowResultsClickListener(NoMoreQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.navigator != null) {
            fragment.navigator.onResult(NoMoreQuestionsFragment.SHOW_RESULTS_TAG);
        }
    }
}
