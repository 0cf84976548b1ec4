package com.jalnorix.dotalegend.app;

import android.view.View;

/**
 * skillPeriodToggle's tag tracks skillsLayout: "0" means hidden and "1" means shown. A missing tag
 * throws on the first click.
 */
class ToggleBlockListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleBlockListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.skillPeriodToggle.getTag().toString().equals("0")) {
			activity.skillPeriodToggle.setImageResource(R.drawable.arrow_up);
			activity.skillPeriodToggle.setTag("1");
			activity.skillsLayout.setVisibility(View.VISIBLE);
		} else {
			activity.skillPeriodToggle.setImageResource(R.drawable.arrow_down);
			activity.skillPeriodToggle.setTag("0");
			activity.skillsLayout.setVisibility(View.GONE);
		}
	}
}
