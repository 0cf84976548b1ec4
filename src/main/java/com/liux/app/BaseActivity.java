/*
 * Base screen built on the support FragmentActivity; subclasses call the two-argument onCreate,
 * and call setupContentView after setContentView.
 */
package com.liux.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * The app's screens: support-library fragments, and the article screen that links open.
 */
public class BaseActivity extends FragmentActivity {
	/** The screen that shows an article page; set by the app's configuration. */
	public static Class<?> articleActivityClass;

	/** The screen this activity's helpers act on. */
	protected Activity activity = this;

	/** Creates the screen; with noTitle, without the window's title bar (the screen has its own). */
	protected void onCreate(Bundle savedInstanceState, boolean noTitle) {
		// The no-title request has to come before the window is set up, so it is made before
		// super.onCreate.
		if (noTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
	}

	/** Called once the content view is set: lets the content take the window's whole width. */
	protected void setupContentView() {
		// Both the width and the height are set to fill the window.
		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** Makes the given activity the one this screen's helpers act on. */
	protected void bindActivity(Activity activity) {
		this.activity = activity;
	}
}
