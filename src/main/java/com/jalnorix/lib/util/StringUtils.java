/*
 * Tests whether a string is empty, and treats null as empty.
 */
package com.jalnorix.lib.util;

public final class StringUtils {
	private StringUtils() {
	}

	/** True for null and for the empty string. */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
