package com.jalnorix.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Small helpers of the screens: toasts, logging, the soft keyboard, sizes and the app's own
 * broadcasts.
 */
public class ToastUtils {
	private static final String TAG = "App";
	private static Toast toast;
	/** What registerReceiver registered: context, action and receiver. */
	private static final List<Object[]> registrations = new ArrayList<Object[]>();

	/** Shows the message, in place of the one shown before. */
	public static void showToast(Context context, String message) {
		cancel();
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void show(Context context, String message) {
		showToast(context, message);
	}

	public static void showNetworkError(Context context) {
		showToast(context, "网络连接失败，请稍后再试");
	}

	public static void showError(Context context) {
		showNetworkError(context);
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void log(String message) {
		log(TAG, message);
	}

	public static void debug(String tag, String message) {
		log(tag, message);
	}

	public static void logMessage(String message) {
		log(TAG, message);
	}

	/** Keeps a response's text in memory under the key (MemoryCache). */
	public static void saveCache(String key, String data) {
		MemoryCache.put(key, data);
	}

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void showSoftInput(Context context, View view) {
		view.requestFocus();
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
	}

	/** Lets the receiver hear the action on that context until it is unregistered there. */
	public static BroadcastReceiver registerReceiver(Context context, String action, BroadcastReceiver receiver) {
		context.registerReceiver(receiver, new IntentFilter(action));
		registrations.add(new Object[] { context, action, receiver });
		return receiver;
	}

	/** Unregisters what registerReceiver registered on the context, for one action or (null) all. */
	public static void unregisterReceiver(Context context, String action) {
		for (Iterator<Object[]> it = registrations.iterator(); it.hasNext(); ) {
			Object[] registration = it.next();
			if (registration[0] == context && (action == null || action.equals(registration[1]))) {
				it.remove();
				context.unregisterReceiver((BroadcastReceiver) registration[2]);
			}
		}
	}
}
