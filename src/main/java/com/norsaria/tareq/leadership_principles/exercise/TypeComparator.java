/*
 * Orders settings by the integer value of type, largest first, by subtracting first from second.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import java.util.Comparator;

final class TypeComparator implements Comparator<Setting> {

	@Override
	public int compare(Setting first, Setting second) {
		return Integer.parseInt(second.type)
				- Integer.parseInt(first.type);
	}

}
