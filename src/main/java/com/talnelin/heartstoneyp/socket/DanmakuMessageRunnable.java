/*
 * Carries one decoded socket message to the handler thread and maps its code to a callback there;
 * codes other than 200, 202 and 401 do nothing.
 */
package com.talnelin.heartstoneyp.socket;

import com.google.gson.JsonObject;

class DanmakuMessageRunnable implements Runnable {
	final DanmakuSocket owner;
	private int what;
	private JsonObject danmaku;

	public DanmakuMessageRunnable(DanmakuSocket danmakusocket, int what, JsonObject danmaku) {
		owner = danmakusocket;
		this.what = what;
		this.danmaku = danmaku;
	}

	public void run() {
		switch (what) {
		case 200:
			// Stored on the socket first, since onDanmaku reads it from there.
			owner.danmaku = danmaku;
			owner.callback.onDanmaku();
			break;
		case 202:
			owner.callback.onReady();
			break;
		case 401:
			owner.callback.onUnauthorized();
			break;
		}
	}
}
