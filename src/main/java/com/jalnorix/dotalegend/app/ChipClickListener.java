package com.jalnorix.dotalegend.app;

import android.view.View;

/**
 * The clicked view's tag must hold a hero name, which is passed to loadByName.
 */
class ChipClickListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ChipClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		String heroName = v.getTag().toString();
		activity.loadByName(heroName);
	}
}
