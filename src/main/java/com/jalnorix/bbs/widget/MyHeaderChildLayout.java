package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of a screen opened from another one: back and title.
 */
public class MyHeaderChildLayout extends MyHeaderLayout {
	public MyHeaderChildLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
