package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A layout whose list can be pulled down to refresh and up to load more. */
public class PullToRefreshView extends LinearLayout {
	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
