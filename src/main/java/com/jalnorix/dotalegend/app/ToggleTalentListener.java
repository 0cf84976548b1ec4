/*
 * Shows or hides skillSection on each click. skillsToggle's tag holds the state ("0" hidden, "1"
 * shown) and its arrow image is kept in step. The tag must be set before the first click, or
 * toString throws.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ToggleTalentListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleTalentListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.skillsToggle.getTag().toString().equals("0")) {
			activity.skillsToggle.setImageResource(R.drawable.arrow_up);
			activity.skillsToggle.setTag("1");
			activity.skillSection.setVisibility(View.VISIBLE);
		} else {
			activity.skillsToggle.setImageResource(R.drawable.arrow_down);
			activity.skillsToggle.setTag("0");
			activity.skillSection.setVisibility(View.GONE);
		}
	}
}
