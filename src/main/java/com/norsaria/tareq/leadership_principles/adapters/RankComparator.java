/*
 * Orders questions ascending by getIfFalse, converted with NumberConverter and cut to an int, so a
 * converted 1.9 ranks as 1. LeadershipReportAdapter sorts by it before finding where its
 * leadership rows start.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.Comparator;

class RankComparator implements Comparator<Question> {

    final LeadershipReportAdapter owner;

    RankComparator(LeadershipReportAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Question o1, Question o2) {

        return NumberConverter.toDouble(o1.getIfFalse()).intValue() - NumberConverter.toDouble(o2.getIfFalse()).intValue();
    }
}
