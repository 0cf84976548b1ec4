/*
 * A ViewPager with no behaviour of its own; the AttributeSet constructor lets layouts declare it.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pages of the emoji panel, turned with a swipe. */
public class FlipViewPager extends ViewPager {
	public FlipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
