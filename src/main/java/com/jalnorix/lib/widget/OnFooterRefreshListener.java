/*
 * Callback that PullToRefreshView calls with itself when a pull up asks for more.
 */
package com.jalnorix.lib.widget;

public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
