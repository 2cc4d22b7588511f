/*
 * Orders Question objects ascending by order, using the same conversion and intValue subtraction;
 * a negative result places the first question earlier.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import com.norsaria.tareq.leadership_principles.NumberConverter;

import java.util.Comparator;

final class QuestionOrderComparator implements Comparator<Question> {

	@Override
	public int compare(Question first, Question second) {
		return NumberConverter.toDouble(first.order)
				.intValue() - NumberConverter.toDouble(
				second.order).intValue();
	}
}
