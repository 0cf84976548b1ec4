/*
 * Reloads the TaoHao list from page 0 when the registered broadcast arrives, once the fragment's
 * list view and adapter exist.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class TaoHaoReceiver extends ActionReceiver {

	final TaoHaoListFragment fragment;

	TaoHaoReceiver(TaoHaoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.listView != null && fragment.adapter != null) {
			fragment.onRefresh();
		}
	}
}
