/*
 * Timer task that repaints the danmaku view while it is started and running.
 */
package com.talnelin.heartstoneyp.widget;

import java.util.TimerTask;

class DrawTask extends TimerTask {
	final DanmakuView view;

	DrawTask(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void run() {
		if (view.started && view.running)
			view.draw();
	}
}
