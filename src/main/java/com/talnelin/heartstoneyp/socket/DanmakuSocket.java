/*
 * WebSocket client that decodes each text message into a SocketResponse and posts it to a Handler,
 * so the danmaku, ready and refusal callbacks run on that handler's thread. Only the open event
 * calls back directly, on the socket's own thread.
 */
package com.talnelin.heartstoneyp.socket;

import android.os.Handler;

import com.google.gson.JsonObject;

import com.talnelin.heartstoneyp.json.JsonUtil;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class DanmakuSocket extends WebSocketClient {
	DanmakuCallback callback;
	private Handler handler;
	/**
	 * The danmaku of the 200 that the callback is handling.
	 */
	public JsonObject danmaku;

	public DanmakuSocket(URI uri, DanmakuCallback callback, Handler handler) {
		super(uri);
		this.callback = callback;
		this.handler = handler;
	}

	public void onClose(int code, String reason, boolean remote) {}

	public void onError(Exception ex) {}

	public void onMessage(String message) {
		SocketResponse r = JsonUtil.fromJson(message, SocketResponse.class);
		// A message that fails to parse, or arrives with no callback set, is dropped.
		if (r != null && callback != null)
			handler.post(new DanmakuMessageRunnable(this, r.a, r.danmaku));
	}

	public void onOpen(ServerHandshake serverhandshake) {
		if (callback != null)
			callback.onHandshake();
	}
}
