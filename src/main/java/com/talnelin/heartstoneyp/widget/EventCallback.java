/*
 * Receives the socket events for a DanmakuView. A handshake sends the auth message, 202 marks the
 * view ready and 401 reports an error. Each danmaku is filed under its whole second for later
 * dispatch.
 */
package com.talnelin.heartstoneyp.widget;

import com.talnelin.heartstoneyp.socket.DanmakuCallback;

import java.util.ArrayList;

class EventCallback implements DanmakuCallback {
	final DanmakuView view;

	EventCallback(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void onDanmaku() {
		// pendingDanmaku is taken from the socket and cleared once consumed.
		view.pendingDanmaku = view.socket.danmaku;
		DanmakuItem d = new DanmakuItem(view, view.pendingDanmaku);
		view.pendingDanmaku = null;
		// Truncates, so an stime of 12.7 is filed under second 12, matching dispatchDanmaku's
		// playTime / 1000.
		long second = (long) d.getStime();
		ArrayList<DanmakuItem> list = view.danmakuByTime.get(second);
		if (list == null) {
			list = new ArrayList<DanmakuItem>();
			view.danmakuByTime.put(second, list);
		}
		list.add(d);
		view.count++;
		view.sortByTime(list);
		if (view.danmakuListener != null)
			view.danmakuListener.onDanmakuAdded();
	}

	public void onHandshake() {
		view.socket.send(view.getHandshakeMessage());
	}

	public void onReady() {
		view.ready = true;
	}

	public void onUnauthorized() {
		if (view.danmakuListener != null)
			view.danmakuListener.onDanmakuError();
	}
}
