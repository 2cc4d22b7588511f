/*
 * Orders settings by the integer value of order, largest first. For example, orders 1 and 3 give 3
 * - 1 = 2, so the first goes after the second. Each order must be integer text.
 */
package com.norsaria.tareq.leadership_principles.exercise;

import java.util.Comparator;

final class OrderComparator implements Comparator<Setting> {

	@Override
	public int compare(Setting first, Setting second) {
		return Integer.parseInt(second.order)
				- Integer.parseInt(first.order);
	}

}
