package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The title bar of a screen below the home screen: back button and title. */
public class MyHeaderChildLayout extends MyHeaderLayout {
	public MyHeaderChildLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
