/*
 * A danmaku with its on-screen state: remaining lifetime in ms, estimated width, pixels moved per
 * 40 ms tick, and baseline position.
 */
package com.talnelin.heartstoneyp.widget;

import com.google.gson.JsonObject;
import com.talnelin.heartstoneyp.bean.Danmaku;

class DanmakuItem extends Danmaku {
	public int remaining;
	public int width;
	public int speed;
	public int x;
	public int y;
	final DanmakuView view;

	public DanmakuItem(DanmakuView danmakuview, JsonObject json) {
		super(json);
		view = danmakuview;
	}

	public int getRight() {
		return x + width;
	}
}
