/*
 * Watches touches as they pass down to its children, without taking them. When the finger moves up
 * by more than the touch slop while the first child can no longer scroll down, the footer listener
 * is called. footerRefreshing then blocks further calls until the listener's work ends with
 * onFooterRefreshComplete.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout whose list can be pulled down to refresh and up to load more. A pull up while the list
 * inside shows its end asks the footer listener for more, once until onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	private OnFooterRefreshListener footerRefreshListener;
	/**
	 * The flag is set before the listener is called, so later moves of the same gesture don't call
	 * it again.
	 */
	private boolean footerRefreshing;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Pulling down refreshes nothing here: no screen gives this view a header listener. */
	public void setPullRefreshEnabled(boolean enabled) {
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each gesture's distance is measured from where it went down.
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && footerRefreshListener != null && !footerRefreshing
				&& downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
			// canScrollVertically(1) being false means the list is at its end. With a slop of 16
			// pixels, a move from y 500 to 480 is 20 up and qualifies.
			footerRefreshing = true;
			footerRefreshListener.onFooterRefresh(this);
		}
		// Touches always go on to the children, so the list keeps scrolling while the footer
		// loads.
		return super.dispatchTouchEvent(event);
	}
}
