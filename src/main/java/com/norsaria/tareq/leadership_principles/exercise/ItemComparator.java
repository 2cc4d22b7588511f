/*
 * Orders Exercise items ascending by num, converted through NumberConverter and reduced with
 * intValue, so items whose reduced values match compare as equal.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import com.norsaria.tareq.leadership_principles.NumberConverter;

import java.util.Comparator;

final class ItemComparator implements Comparator<Exercise> {

	@Override
	public int compare(Exercise first, Exercise second) {
		return NumberConverter.toDouble(first
				.num).intValue() - NumberConverter.toDouble(
				second.num).intValue();
	}

}
