/*
 * Callback taking a PullToRefreshView, for a pull up on that view.
 */
package com.jalnorix.lib.widget;

public interface OnPullUpListener {
	void onPullUp(PullToRefreshView view);
}
