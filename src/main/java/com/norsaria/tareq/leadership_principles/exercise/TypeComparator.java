package com.norsaria.tareq.leadership_principles.exercise;

import java.util.Comparator;

final class TypeComparator implements Comparator<Setting> {

	@Override
	public int compare(Setting object1, Setting object2) {
		return new Integer(object2.type).intValue()
				- new Integer(object1.type);
	}

}
