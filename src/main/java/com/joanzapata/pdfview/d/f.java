package com.joanzapata.pdfview.d;

public class f {
	/**
	 * Clamps value into [minVal, maxVal]. For example, a(15, 0, 10) returns 10.
	 */
	public static int a(int value, int minVal, int maxVal) {
		if (value <= minVal) {
			return minVal;
		} else {
			return value >= maxVal ? maxVal : value;
		}
	}
}
