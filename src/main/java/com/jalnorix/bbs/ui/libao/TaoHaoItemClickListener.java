/*
 * Opens the detail for a tapped row of the TaoHaoListFragment list, through the
 * LiBaoListItemHolder stored in the row view's tag.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;
import android.widget.AdapterView;

class TaoHaoItemClickListener implements AdapterView.OnItemClickListener {

	final TaoHaoListFragment fragment;

	TaoHaoItemClickListener(TaoHaoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LiBaoListItemHolder holder = (LiBaoListItemHolder) view.getTag();
		holder.openDetail();
	}
}
