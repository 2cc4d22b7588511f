/*
 * TestCardAdapter attaches this callback to each card's seek bar as its no handler, so a no
 * gesture marks that card's Question with AnswerType.no.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

class AnswerNoListener implements Callback {
    final TestCardAdapter owner;
    final Question card;
    final ViewGroup container;

    AnswerNoListener(TestCardAdapter owner, Question card, ViewGroup container) {
        this.owner = owner;
        this.card = card;
        this.container = container;
    }

    @Override
    public void onResult(Object result) {
        // The result argument is not read; only the card bound at construction is marked.
        card.setUserAnswer(AnswerType.no);
    }
}
