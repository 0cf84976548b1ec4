/*
 * Shows the activity's topic list for every message it gets; the message's fields are ignored.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final HeroInfoActivity activity;

	RefreshHandler(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showTopicList();
	}
}
