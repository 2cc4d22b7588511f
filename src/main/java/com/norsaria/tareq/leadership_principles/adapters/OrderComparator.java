/*
 * Orders questions by their first selected index, lowest first, so AttributeListAdapter can group
 * them into consecutive runs.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.Comparator;

class OrderComparator implements Comparator<Question> {
    final AttributeListAdapter attributeListAdapter;

    OrderComparator(AttributeListAdapter attributeListAdapter) {
        this.attributeListAdapter = attributeListAdapter;
    }

    private int getOrder(Question question) {
        return question.getFirstSelectedIndex();
    }

    @Override
    public int compare(Question question, Question question2) {
        // For example, indices 1 and 3 give -2, which puts the first question before the second.
        return getOrder(question) - getOrder(question2);
    }
}
