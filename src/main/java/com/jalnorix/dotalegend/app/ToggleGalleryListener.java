/*
 * Expands or collapses equipmentLayout on each click. equipmentToggle's tag holds the state ("0"
 * collapsed, "1" expanded) and its arrow image is kept in step. The tag must be set before the
 * first click, or toString throws.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ToggleGalleryListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleGalleryListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.equipmentToggle.getTag().toString().equals("0")) {
			activity.equipmentToggle.setImageResource(R.drawable.arrow_up);
			activity.equipmentToggle.setTag("1");
			activity.equipmentLayout.setVisibility(View.VISIBLE);
		} else {
			activity.equipmentToggle.setImageResource(R.drawable.arrow_down);
			activity.equipmentToggle.setTag("0");
			activity.equipmentLayout.setVisibility(View.GONE);
		}
	}
}
