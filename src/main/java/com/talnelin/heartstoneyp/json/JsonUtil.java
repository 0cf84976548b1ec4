package com.talnelin.heartstoneyp.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtil {
	/**
	 * Returns null for null json or when JsonSyntaxException is thrown.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			if (json != null)
				return new Gson().fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toJson(Object value) {
		return new Gson().toJson(value);
	}
}
