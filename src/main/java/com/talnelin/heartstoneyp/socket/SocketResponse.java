package com.talnelin.heartstoneyp.socket;

import com.google.gson.JsonObject;

// 由 JSON 解析，字段名即 JSON 键名
class SocketResponse {
	/**
	 * Response code; only 200, 202 and 401 trigger a callback.
	 */
	public int a;
	/**
	 * The danmaku that a 200 brings.
	 */
	public JsonObject danmaku;
}
