package com.jalnorix.dotalegend.app;

import android.view.View;

class ScrollToSectionListener implements View.OnClickListener {

	final HeroInfoActivity activity;

	ScrollToSectionListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// If the equipment section is visible, scroll straight to the stats section. Otherwise
		// expand it and message scrollTopHandler 500 ms later, once layout has had time to run.
		if (activity.equipmentLayout.isShown()) {
			activity.scrollView.smoothScrollTo(0,
					activity.statsSection.getTop());
		} else {
			activity.equipmentToggle.setImageResource(R.drawable.arrow_up);
			// Setting "1" keeps equipmentToggle's tag in step with ToggleGalleryListener's
			// expanded state.
			activity.equipmentToggle.setTag("1");
			activity.equipmentLayout.setVisibility(View.VISIBLE);
			activity.scrollTopHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
}
