package com.jalnorix.dotalegend.app;

import android.view.View;

/**
 * attributesToggle's tag is "0" when attributesLayout is hidden and "1" when it is visible. The tag
 * must be set before the first click, or toString throws.
 */
class ToggleVisibilityListener implements View.OnClickListener {

	final HeroInfoActivity activity;

	ToggleVisibilityListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.attributesToggle.getTag().toString().equals("0")) {
			activity.attributesToggle.setImageResource(R.drawable.arrow_up);
			activity.attributesToggle.setTag("1");
			activity.attributesLayout.setVisibility(View.VISIBLE);
		} else {
			activity.attributesToggle.setImageResource(R.drawable.arrow_down);
			activity.attributesToggle.setTag("0");
			activity.attributesLayout.setVisibility(View.GONE);
		}
	}
}
