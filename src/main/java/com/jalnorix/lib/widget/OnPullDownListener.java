/*
 * Callback taking a PullToRefreshView, for a pull down on that view.
 */
package com.jalnorix.lib.widget;

public interface OnPullDownListener {
	void onPullDown(PullToRefreshView view);
}
