/*
 * Forwards a click on the exercises screen's footer to ExercisesActivity.onFooterCloseClick.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class ExercisesClickListener implements View.OnClickListener {
    final ExercisesActivity activity;

    ExercisesClickListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFooterCloseClick();
    }
}
