/*
 * Finishes the hosting HeroInfoActivity on click, returning to the previous screen.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final HeroInfoActivity activity;
	
	FinishClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
