/*
 * Keeps values in a process-wide static map; each stays until it is replaced under the same key or
 * the process ends.
 */
package com.jalnorix.lib.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Objects handed from one screen to the next, by key. */
public final class MemoryCache {
	/**
	 * ConcurrentHashMap rejects null keys and null values with a NullPointerException.
	 */
	private static final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

	private MemoryCache() {
	}

	public static Object get(String key) {
		return values.get(key);
	}

	public static void put(String key, Object value) {
		values.put(key, value);
	}
}
