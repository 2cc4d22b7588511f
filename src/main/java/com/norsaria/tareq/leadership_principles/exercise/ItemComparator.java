package com.norsaria.tareq.leadership_principles.exercise;

import com.norsaria.tareq.leadership_principles.NumberConverter;

import java.util.Comparator;

final class ItemComparator implements Comparator<Exercise> {

	@Override
	public int compare(Exercise object1, Exercise object2) {
		return (int) (NumberConverter.toDouble(object1
				.num).intValue() - NumberConverter.toDouble(
				object2.num).intValue());
	}

}
