/*
 * Socket events: a danmaku message, connection open, ready and refusal.
 */
package com.talnelin.heartstoneyp.socket;

public interface DanmakuCallback {
	void onDanmaku();

	void onHandshake();

	void onReady();

	void onUnauthorized();
}
