package com.norsaria.tareq.leadership_principles.exercise;

import java.util.Comparator;

final class OrderComparator implements Comparator<Setting> {

	@Override
	public int compare(Setting object1, Setting object2) {
		return new Integer(object2.order).intValue()
				- new Integer(object1.order);
	}

}
