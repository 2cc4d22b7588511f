/*
 * Records a "no" answer when the AgreeAgainstBar of an agree/against card reports a no selection.
 * It holds the adapter, the question and the pager container that bindItemView passes in. It
 * writes the answer straight onto that question object.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

class NoAnswerListener implements Callback {
    final AgreeAgainstAdapter agreeAdapter;
    final Question question;
    final ViewGroup container;

    NoAnswerListener(AgreeAgainstAdapter agreeAdapter, Question question, ViewGroup container) {
        this.agreeAdapter = agreeAdapter;
        this.question = question;
        this.container = container;
    }

    @Override
    public void onResult(Object o) {
        // Overwrites any earlier answer, so a later yes or no replaces this one.
        question.setUserAnswer(AnswerType.no);

        ViewPager v = ((ViewPager) container);
    }
}
