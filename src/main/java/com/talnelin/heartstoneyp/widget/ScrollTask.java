/*
 * Every 40 ms, moves the scrolling danmaku and ages all shown danmaku while running.
 */
package com.talnelin.heartstoneyp.widget;

import java.util.TimerTask;

class ScrollTask extends TimerTask {
	final DanmakuView view;

	ScrollTask(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void run() {
		if (view.started && view.running)
			view.update();
	}
}
