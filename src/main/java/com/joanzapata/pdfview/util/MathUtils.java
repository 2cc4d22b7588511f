/*
 * Integer clamp helper.
 */
package com.joanzapata.pdfview.util;

public class MathUtils {
	/**
	 * Clamps value into [minVal, maxVal]. For example, limit(15, 0, 10) returns 10.
	 */
	public static int limit(int value, int minVal, int maxVal) {
		// Both bounds are inclusive. A value at or below minVal returns minVal before maxVal is
		// even checked.
		if (value <= minVal) {
			return minVal;
		} else {
			return value >= maxVal ? maxVal : value;
		}
	}
}
