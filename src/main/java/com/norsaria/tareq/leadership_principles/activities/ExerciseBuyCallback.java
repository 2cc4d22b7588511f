/*
 * Reacts to the product confirmation dialog. When the dialog reports "finish", it builds a payload
 * string and stores it on the exercises activity. It then starts a purchase of the listener's
 * product through that activity's billingProcessor.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;

class ExerciseBuyCallback
        implements ProgressListener {
    final ExerciseBuyClickListener owner;

    ExerciseBuyCallback(ExerciseBuyClickListener exercisebuyclicklistener) {
        owner = exercisebuyclicklistener;
    }

    @Override
    public void onProgress(Object obj) {
        // equals is called on the literal, so a null obj simply fails the match, and any other
        // progress value is ignored.
        if ("finish".equals(obj)) {
            ExercisesActivity exercisesactivity = owner.activity;
            // The payload is the current time in milliseconds followed by the saved "token"
            // preference; for example, time 123 and token "t" give "123t".
            StringBuilder stringbuilder = (new StringBuilder()).append(System.currentTimeMillis());
            ExercisesActivity exercisesactivity1 = owner.activity;
            exercisesactivity.payload = stringbuilder.append(PowerApp.getPreference(exercisesactivity1, "token")).toString();
            ExerciseBuyClickListener exercisebuyclicklistener = owner;
            ExercisesActivity exercisesactivity2 = exercisebuyclicklistener.activity;
            String s = exercisebuyclicklistener.exercise.productId;
            ExercisesActivity exercisesactivity3 = owner.activity;
            // The stored payload field is read back here, so the purchase gets the very string
            // assigned just above.
            exercisesactivity2.billingProcessor.purchase(exercisesactivity2, s, exercisesactivity3.payload);
        }
    }
}
