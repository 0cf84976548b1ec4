/*
 * Gives out one Gson instance, made at class load and shared by all callers.
 */
package com.jalnorix.lib.util;

import com.google.gson.Gson;

public final class JsonUtils {
	private static final Gson converter = new Gson();

	private JsonUtils() {
	}

	public static Gson getConverter() {
		return converter;
	}
}
