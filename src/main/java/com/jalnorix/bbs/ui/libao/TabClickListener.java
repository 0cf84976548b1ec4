/*
 * Switches LingHaoFragment's sub-tab from a label click. Both labels are deselected, switchTab
 * gets the tab string for the clicked id, and then the clicked view is selected.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.R;

class TabClickListener implements View.OnClickListener {

	final LingHaoFragment host;

	TabClickListener(LingHaoFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		host.tag01View.setSelected(false);
		host.tag02View.setSelected(false);

		if (vid == R.id.txt_tag01) {
			host.switchTab(host.getResources()
					.getString(R.string.libao_lh_tag01));
		} else if (vid == R.id.txt_tag02) {
			host.switchTab(host.getResources()
					.getString(R.string.libao_lh_tag02));
		}

		v.setSelected(true);
	}
}
