package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class ExerciseSaveCallback implements ResultListener {

    final ExercisesActivity activity;
    final String answer;

    ExerciseSaveCallback(ExercisesActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    /**
     * The result argument is ignored. Any exception from billingProcessor.consumePurchase is caught and dropped,
     * so this never throws.
     */
    @Override
    public void onResult(Object result) {
        try {
            activity.billingProcessor.consumePurchase(answer);
        } catch (Exception e) {
        }
    }
}
