/*
 * MyListView sends each request once, until the matching completion call comes.
 */
package com.jalnorix.bbs.widget;

/** What a MyListView asks of its owner: a new first page, or the next page. */
public interface PullToRefreshListener {
	void onRefresh();

	void onLoadMore();
}
