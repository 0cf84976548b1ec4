/*
 * Shows or hides counterSection on each click. counterToggle's tag holds the state ("0" hidden,
 * "1" shown) and its arrow is kept in step. The tag must be set before the first click, or
 * toString throws.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ToggleAbilityListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ToggleAbilityListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.counterToggle.getTag().toString().equals("0")) {
			activity.counterToggle.setImageResource(R.drawable.arrow_up);
			activity.counterToggle.setTag("1");
			activity.counterSection.setVisibility(View.VISIBLE);
		} else {
			activity.counterToggle.setImageResource(R.drawable.arrow_down);
			activity.counterToggle.setTag("0");
			activity.counterSection.setVisibility(View.GONE);
		}
	}
}
