/*
 * Orders questions ascending by getFirstSelectedIndex, which lets VerticalReportAdapter find where
 * the questions with each value from 1 to 4 begin after sorting.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.Comparator;

class ScoreComparator implements Comparator<Question> {

    final VerticalReportAdapter owner;

    ScoreComparator(VerticalReportAdapter owner) {
        this.owner = owner;
    }

    private int scoreOf(Question q) {

        return q.getFirstSelectedIndex();
    }

    @Override
    public int compare(Question o1, Question o2) {

        return scoreOf(o1) - scoreOf(o2);
    }
}
