/*
 * A pull-to-refresh and load-more ListView whose header and footer are TextViews that show status
 * text or shrink to height 0. A pull from the top past pullDistance calls onRefresh; an idle
 * scroll to the footer, or a tap on it, calls onLoadMore. The refreshing, loading and noMoreData
 * flags stop each request from being sent again until the owner's completion call clears them.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.lib.util.ToastUtils;

/**
 * A list that is pulled down at its top to refresh, and loads more when it is scrolled to its end
 * or its footer is tapped. The owner ends each with onRefreshComplete / onLoadMoreComplete, or
 * onNoMoreData when the last page came.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	private final TextView header;
	private final TextView footer;
	private final int pullDistance;
	private PullToRefreshListener listener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private boolean refreshing;
	private boolean loading;
	private boolean noMoreData;
	/** Where a pull began; -1 when the touch began below the top of the list. */
	private float downY = -1;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = ToastUtils.dip2px(context, 60);
		header = bar(context);
		footer = bar(context);
		// These are added in the constructor, before any adapter, which older Android versions
		// require. They take positions 0 and getCount()-1: with 20 rows, getCount() is 22 and the
		// footer is position 21.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		footer.setOnClickListener(this);
		setOnScrollListener(this);
		showHeader(null);
		showFooter("加载更多");
	}

	private static TextView bar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		return bar;
	}

	/** Shows the text in the bar, or hides the bar for null. */
	private void show(TextView bar, String text) {
		bar.setText(text);
		// Height 0 hides a bar while it stays in the list, so item positions never shift.
		bar.setHeight(text == null ? 0 : ToastUtils.dip2px(getContext(), 40));
	}

	private void showHeader(String text) {
		show(header, text);
	}

	private void showFooter(String text) {
		show(footer, loadMoreEnabled ? text : null);
	}

	public void setonRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		showFooter("加载更多");
	}

	public void onRefreshComplete() {
		refreshing = false;
		// A fresh first page may have more after it, so the end mark from the old list is dropped.
		noMoreData = false;
		showHeader(null);
		showFooter("加载更多");
	}

	public void onLoadMoreComplete() {
		loading = false;
		showFooter("加载更多");
	}

	public void onNoMoreData() {
		loading = false;
		noMoreData = true;
		showFooter("没有更多了");
	}

	private void loadMore() {
		// No load starts during a refresh or another load, nor after onNoMoreData until a refresh
		// completes.
		if (listener != null && loadMoreEnabled && !loading && !noMoreData && !refreshing) {
			loading = true;
			showFooter("正在加载…");
			listener.onLoadMore();
		}
	}

	@Override
	public void onClick(View view) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer being the last visible position means the list was scrolled to its end.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener != null && refreshEnabled && !refreshing) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// At the top, the first view shown is the (empty) header or the one below it.
				boolean atTop = getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
				downY = atTop ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY >= 0 && event.getY() > downY) {
					showHeader(event.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
				// Worked example with pullDistance 120 px and the touch down at 200: lifting at
				// 350 gives 150 and refreshes, while lifting at 300 gives 100 and just hides the
				// header.
				if (downY >= 0 && event.getY() - downY > pullDistance) {
					refreshing = true;
					showHeader("正在刷新…");
					listener.onRefresh();
				} else {
					showHeader(null);
				}
				downY = -1;
				break;
			}
		}
		// Every event also reaches ListView, so the list still scrolls as usual during a pull.
		return super.onTouchEvent(event);
	}
}
