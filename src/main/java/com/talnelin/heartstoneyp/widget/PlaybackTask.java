/*
 * Once a second, dispatches the danmaku for the current second, then advances playTime by 1000 ms.
 */
package com.talnelin.heartstoneyp.widget;

import java.util.TimerTask;

class PlaybackTask extends TimerTask {
	final DanmakuView view;

	PlaybackTask(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void run() {
		if (view.started && view.running) {
			view.dispatchDanmaku();
			view.playTime += 1000;
		}
	}
}
