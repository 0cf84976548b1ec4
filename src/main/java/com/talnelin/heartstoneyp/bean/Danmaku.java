/*
 * Reads one danmaku's start time, size, colour, text and mode from a Gson object at construction;
 * a missing field makes get return null, so construction fails with a NullPointerException.
 */
package com.talnelin.heartstoneyp.bean;

import com.google.gson.JsonObject;

/**
 * 弹幕
 */
public class Danmaku {
	private float stime;// 出现时间（秒）
	private int size;// 字号（dp）
	private int color;// RGB
	private String message;
	private int mode;// 1、3 滚动，4 底部，5 顶部

	public Danmaku(JsonObject json) {
		this.stime = json.get("stime").getAsFloat();
		this.size = json.get("size").getAsInt();
		this.color = json.get("color").getAsInt();
		this.message = json.get("message").getAsString();
		this.mode = json.get("mode").getAsInt();
	}

	public float getStime() {
		return this.stime;
	}

	public int getSize() {
		return this.size;
	}

	/**
	 * Opaque ARGB, as Paint takes it.
	 */
	public int getColor() {
		// Setting the top byte makes the stored RGB opaque: 0xFF0000 becomes 0xFFFF0000.
		return 0xFF000000 | this.color;
	}

	public String getMessage() {
		return this.message;
	}

	public int getMode() {
		return this.mode;
	}
}
