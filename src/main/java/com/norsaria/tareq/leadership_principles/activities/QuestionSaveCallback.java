package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class QuestionSaveCallback implements ResultListener {

    final ExercisesActivity activity;
    final com.anjlab.android.iab.v3.TransactionDetails question;

    QuestionSaveCallback(ExercisesActivity activity, com.anjlab.android.iab.v3.TransactionDetails question) {
        this.activity = activity;
        this.question = question;
    }

    /**
     * The result argument is ignored. Any exception from billingProcessor.consumePurchase is caught and dropped,
     * so this never throws.
     */
    @Override
    public void onResult(Object result) {
        try {
            activity.billingProcessor.consumePurchase(question.productId);
        } catch (Exception e) {
        }
    }
}
