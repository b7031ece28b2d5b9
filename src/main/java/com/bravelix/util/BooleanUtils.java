/*
 * Static helpers, four of which delegate to StringUtils or Booleans.
 */
package com.bravelix.util;

public class BooleanUtils {

	/**
	 * Compares by value with equals, not by reference, so two separately boxed 1000s match. Two
	 * nulls are equal, and a null against a value is not.
	 */
	public static boolean equalIntegers(Integer value0, Integer value1) {
		if(value0 == null) {
			return value1 == null;
		} else {
			return value0.equals(value1);
		}
	}

	/**
	 * True when the actual length is the required one.
	 */
	public static boolean checkLength(int actual, int required) {
		return actual == required;
	}

	public static boolean isBlank(String value) {
		return StringUtils.isBlank(value);
	}

	public static boolean isEmpty(String value) {
		return StringUtils.isEmpty(value);
	}

	public static boolean isTrue(Boolean value) {
		return Booleans.isTrue(value);
	}

	public static String trimToNull(String value) {
		return StringUtils.trimToNull(value);
	}
}
