package com.jalnorix.dotalegend.app;

import android.view.View;

/**
 * skillToggle's tag tracks skillsLayout: "0" means hidden and "1" means shown. A missing tag
 * throws on the first click.
 */
class ToggleBlockListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleBlockListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.skillToggle.getTag().toString().equals("0")) {
			activity.skillToggle.setImageResource(R.drawable.arrow_up);
			activity.skillToggle.setTag("1");
			activity.skillsLayout.setVisibility(View.VISIBLE);
		} else {
			activity.skillToggle.setImageResource(R.drawable.arrow_down);
			activity.skillToggle.setTag("0");
			activity.skillsLayout.setVisibility(View.GONE);
		}
	}
}
