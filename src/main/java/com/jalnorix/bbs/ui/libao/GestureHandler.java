/*
 * Creates GestureDetectors that send touches to a SwipeGestureListener holding this handler, and
 * forwards page indexes to an optional PageIndexListener; notifyIndex does nothing without one.
 * The screen size is read once, in the constructor.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.GestureDetector;

public class GestureHandler {
	private Context context;
	private GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);
	private PageIndexListener listener;
	ScreenSize screenSize;

	public GestureHandler(Context context, PageIndexListener listener) {
		this.context = context;
		this.listener = listener;
		screenSize = ScreenSizeFactory.get(context);
	}

	public GestureDetector createDetector() {
		return new GestureDetector(context, gestureListener);
	}

	public void notifyIndex(int index) {
		if(listener != null) listener.onPageSelected(index);
	}

}
