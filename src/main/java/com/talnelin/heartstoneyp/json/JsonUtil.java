package com.talnelin.heartstoneyp.json;

import com.a.a.ab;
import com.a.a.j;

public class JsonUtil {
	/**
	 * Returns null for null json or when ab is thrown.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			if (json != null)
				return new j().a(json, clazz);
		} catch (ab e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toJson(Object value) {
		return new j().a(value);
	}
}
