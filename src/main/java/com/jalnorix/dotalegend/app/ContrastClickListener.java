/*
 * Starts HeroInfoContrastActivity from the hosting HeroInfoActivity with an intent that carries no
 * extras.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

class ContrastClickListener implements View.OnClickListener {

	final HeroInfoActivity activity;

	ContrastClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				HeroInfoContrastActivity.class);
		activity.startActivity(intent);
	}
}
