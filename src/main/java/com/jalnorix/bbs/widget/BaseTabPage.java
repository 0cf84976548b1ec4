/*
 * Base class for the pages that MyTabPage drives. When a tab is added, MyTabPage calls createView
 * and then initData once. When the tabs are detached from the window, it calls onPause and then
 * destroy on every page.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A page of a MyTabPage: it makes its view, then loads its data. */
public abstract class BaseTabPage {
	public Context context;

	public BaseTabPage(MyTabPage tabPage, Context context) {
		this.context = context;
	}

	public abstract View createView(LayoutInflater inflater);

	/** Called once its view is made. */
	public void initData() {
	}

	/** Called when the tabs leave the screen, before destroy. */
	public void onPause() {
	}

	public void destroy() {
	}
}
