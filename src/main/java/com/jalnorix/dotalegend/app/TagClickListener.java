package com.jalnorix.dotalegend.app;

import android.view.View;

/**
 * The clicked view's tag must hold a hero name, or toString throws. The name is handed to
 * loadByName.
 */
class TagClickListener implements View.OnClickListener {
	
	final HeroInfoActivity activity;

	TagClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}
	
	@Override
	public void onClick(View v) {
		String heroName = v.getTag().toString();
		activity.loadByName(heroName);
	}
}
