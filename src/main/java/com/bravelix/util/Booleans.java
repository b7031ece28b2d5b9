/*
 * Null-safe Boolean test: null and false both give false.
 */
package com.bravelix.util;

public class Booleans {

	public static boolean isTrue(Boolean value) {
		return value != null && value.equals(true);
	}
}
