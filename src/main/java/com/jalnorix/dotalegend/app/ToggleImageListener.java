/*
 * Switches between the video list and the topic list on each click. A "0" tag on videoToggle shows
 * videos and sets "1"; any other tag shows topics and sets "0". The arrow flips each time.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ToggleImageListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleImageListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.videoToggle.getTag().toString().equals("0")) {
			activity.videoToggle.setImageResource(R.drawable.arrow_up);
			activity.videoToggle.setTag("1");
			activity.showVideoList();
		} else {
			activity.videoToggle.setImageResource(R.drawable.arrow_down);
			activity.videoToggle.setTag("0");
			activity.showTopicList();
		}
	}
}
