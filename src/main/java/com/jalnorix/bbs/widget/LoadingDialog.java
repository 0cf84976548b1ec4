/*
 * Static holder of at most one ProgressDialog. Every show first dismisses and drops the current
 * one, and dismiss clears the field, so later calls find nothing to close.
 */
package com.jalnorix.bbs.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** The one "loading" dialog of the forum screens; a new one takes the place of the one shown. */
public final class LoadingDialog {
	private static ProgressDialog dialog;

	private LoadingDialog() {
	}

	public static void show(Context context) {
		show(context, "加载中...");
	}

	public static void show(Context context, boolean cancelable) {
		show(context);
		// This acts on the dialog that show(context) just made; with no dialog present,
		// showCancelable does nothing.
		showCancelable(cancelable);
	}

	public static void show(Context context, int message) {
		show(context, context.getString(message));
	}

	public static void show(Context context, String message) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
	}

	public static void showCancelable(boolean cancelable) {
		if (dialog != null) {
			dialog.setCancelable(cancelable);
		}
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}

	public static void hideLoading() {
		dismiss();
	}
}
