/*
 * Sends an empty message 0 to the activity's refreshHandler, which handles it on its own thread.
 */
package com.jalnorix.dotalegend.app;

class PostDelayedRunnable implements Runnable {
	final HeroInfoActivity activity;

	PostDelayedRunnable(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void run() {
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
