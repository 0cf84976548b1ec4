package com.talnelin.heartstoneyp.socket;

import android.os.Handler;

import com.talnelin.heartstoneyp.json.JsonUtil;

import org.b.e.h;

public class DanmakuSocket extends org.b.a.a {
	DanmakuCallback callback;
	private Handler handler;

	public void a(int code, String reason, boolean remote) {}

	public void a(Exception ex) {}

	/**
	 * Ignores messages that fail to parse or arrive with no callback; otherwise the response code
	 * runs on the handler's thread.
	 */
	public void a(String message) {
		SocketResponse r = JsonUtil.fromJson(message, SocketResponse.class);
		if (r != null && callback != null)
			handler.post(new DanmakuMessageRunnable(this, r.a));
	}

	public void a(h serverhandshake) {
		if (callback != null)
			callback.onHandshake();
	}
}
