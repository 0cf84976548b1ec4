/*
 * Shows the hero's sphqtj text in the activity's loading dialog under a title built from the hero
 * name; the dialog must already exist.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ShardClickListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	ShardClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.setInfo(HeroInfoActivity.heroInfo.name
				+ "碎片获得", HeroInfoActivity.heroInfo.sphqtj);
		activity.loadingDialog.show();
	}
}
