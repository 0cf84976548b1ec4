/*
 * Measures a view with no size limit, so that it and its children have measured sizes before any
 * layout.
 */
package com.jalnorix.lib.util;

import android.view.View;

/** Views made ready before they are shown. */
public final class ViewHelper {
	private ViewHelper() {
	}

	/** Measures the view at the size its content asks for, so that its children have sizes. */
	public static void prepareView(View view) {
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	}
}
