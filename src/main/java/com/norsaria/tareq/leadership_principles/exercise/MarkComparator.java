package com.norsaria.tareq.leadership_principles.exercise;

import com.norsaria.tareq.leadership_principles.NumberConverter;

import java.util.Comparator;

final class MarkComparator implements Comparator<Question> {

	@Override
	public int compare(Question object1, Question object2) {
		return (int) (NumberConverter.toDouble(object1.order)
				.intValue() - NumberConverter.toDouble(
				object2.order).intValue());
	}
}
