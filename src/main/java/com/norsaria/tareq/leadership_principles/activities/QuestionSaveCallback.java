package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class QuestionSaveCallback implements ResultListener {

    final ExercisesActivity activity;
    final c.a.a.a.a.l question;

    QuestionSaveCallback(ExercisesActivity activity, c.a.a.a.a.l question) {
        this.activity = activity;
        this.question = question;
    }

    /**
     * The result argument is ignored. Any exception from billingProcessor.a is caught and dropped,
     * so this never throws.
     */
    @Override
    public void onResult(Object result) {
        try {
            activity.billingProcessor.a(question.a);
        } catch (Exception e) {
        }
    }
}
