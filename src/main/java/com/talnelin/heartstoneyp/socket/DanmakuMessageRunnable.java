package com.talnelin.heartstoneyp.socket;

class DanmakuMessageRunnable implements Runnable {
	final DanmakuSocket owner;
	private int what;

	public DanmakuMessageRunnable(DanmakuSocket danmakusocket, int what) {
		owner = danmakusocket;
		this.what = what;
	}

	public void run() {
		// Codes other than 200, 202 and 401 are ignored; owner.callback must be set when this
		// runs.
		switch (what) {
		case 200:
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
