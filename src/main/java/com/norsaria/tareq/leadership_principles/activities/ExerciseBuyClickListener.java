/*
 * On click, opens a confirmation dialog for one product with a buy-now button. The dialog is
 * titled with the product's name and shows its mass field as the description. Its callback is an
 * ExerciseBuyCallback, which starts the purchase when the dialog finishes.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.data.ProductItem;

class ExerciseBuyClickListener
        implements android.view.View.OnClickListener {
    final ExercisesActivity activity;
    final ProductItem exercise;

    ExerciseBuyClickListener(ExercisesActivity exercisesactivity, ProductItem productitem) {
        activity = exercisesactivity;
        exercise = productitem;
    }

    @Override
    public void onClick(View view) {
        AlertDialogFragment alertdialogfragment = new AlertDialogFragment();
        alertdialogfragment.setTitle(exercise.name);
        alertdialogfragment.setHideHeader(true);
        alertdialogfragment.setDescription(exercise.mass);
        alertdialogfragment.setFinishText(activity.getString(R.string.buy_now));
        alertdialogfragment.setStyle("mono");
        alertdialogfragment.setCallback(new ExerciseBuyCallback(this));
        // The fragment tag is the current time in milliseconds, so clicks made in different
        // milliseconds show dialogs under different tags.
        alertdialogfragment.show(activity.getSupportFragmentManager(), (new StringBuilder()).append(System.currentTimeMillis()).toString());
    }
}
