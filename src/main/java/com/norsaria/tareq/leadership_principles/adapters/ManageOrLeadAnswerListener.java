/*
 * Callback that ties one question to one fixed answer. The seek bar gets two of them, one per
 * side, and firing either one stores that answer.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

/**
 * Records one side of the management/leadership bar on a question: yes for management, no for
 * leadership.
 */
class ManageOrLeadAnswerListener implements Callback {
    final Question question;
    final AnswerType answer;

    ManageOrLeadAnswerListener(Question question, AnswerType answer) {
        this.question = question;
        this.answer = answer;
    }

    /**
     * The callback's argument is ignored; only the fixed answer is stored.
     */
    @Override
    public void onResult(Object result) {
        // Overwrites any earlier answer on the question.
        question.setUserAnswer(answer);
    }
}
