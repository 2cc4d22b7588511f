/*
 * Routes the answer from one list item's buy dialog to the matching ExercisesActivity action,
 * using the item position captured when the callback was built.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;

class ExerciseItemCallback implements ProgressListener {
    final ExerciseItemClickListener holder;
    final int position;
    ExerciseItemCallback(ExerciseItemClickListener each, int pos) {
        holder = each;
        position = pos;
    }

    @Override
    public void onProgress(Object param) {
        // "back" buys all exercises, other non-empty text is applied as a private code, and an
        // empty string buys the exercise at the stored position; param must not be null past this
        // check, since toString is called on it.
        if ("back".equals(param))
            holder.activity.buyAllExercises();
        else if (param.toString().length()>0)
            holder.activity.applyPrivateCode(param.toString());
        else holder.activity.purchaseExercise(holder.activity.adapter.getItem(position));
    }
}
