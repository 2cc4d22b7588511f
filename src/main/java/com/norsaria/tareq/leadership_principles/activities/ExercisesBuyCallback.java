/*
 * Turns a request for a locked exercise, given as its number string, into a buy dialog that offers
 * to buy everything or only that exercise. The dialog's answer goes to an ExerciseClickListener
 * built from this callback and the exercise it looked up.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.BuyDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

class ExercisesBuyCallback implements ProgressListener {
    final ExercisesActivity activity;

    ExercisesBuyCallback(ExercisesActivity each) {
        activity = each;
    }

    @Override
    public void onProgress(Object obj) {
        final Exercise e = Exercise.findByNum((String)obj);
        final BuyDialog buy = new BuyDialog();
        buy.setTitle(activity.getString(R.string.need_to_buy));
        buy.setBackText(activity.getString(R.string.buy_all));
        buy.setFinishText(activity.getString(R.string.buy_now));
        buy.setCallback(new ExerciseClickListener(this,e));
        // The current time in milliseconds is the fragment tag, so each dialog shown gets a
        // distinct tag.
        buy.show(activity.getSupportFragmentManager(),System.currentTimeMillis()+"");
    }
}
