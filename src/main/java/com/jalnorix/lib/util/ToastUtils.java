/*
 * Gathers static helpers for the screens: one short toast at a time, debug logging, a choice
 * dialog, shrinking pictures before upload, the soft keyboard, dip-to-pixel sizes, and broadcasts
 * kept inside the app's package. The current toast and the list of receiver registrations are
 * static state shared by every caller, and both are read and changed without locks. uploadImages
 * alone does its work on a thread of its own, and posts the result back to the main thread.
 * Several methods are plain aliases that forward to another one.
 */
package com.jalnorix.lib.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ChoiceListener;
import com.jalnorix.bbs.http.callback.ImagesCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Small helpers of the screens: toasts, logging, the soft keyboard, sizes and the app's own
 * broadcasts.
 */
public class ToastUtils {
	private static final String TAG = "App";
	/**
	 * This is the toast now on screen, or null; it is kept so the next showToast or cancel can
	 * take it down.
	 */
	private static Toast toast;
	/** What registerReceiver registered: context, action and receiver. */
	private static final List<Object[]> registrations = new ArrayList<Object[]>();

	/** Shows the message, in place of the one shown before. */
	public static void showToast(Context context, String message) {
		// Cancelling first makes a new message replace the old one at once, instead of waiting in
		// the queue behind it.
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

	/** A dialog with the items to choose from; a tap on one closes it and tells the listener. */
	public static void showChoiceDialog(Context context, String title, String[] items, final ChoiceListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onChoice(dialog, which);
			}
		}).show();
	}

	/**
	 * Readies pictures for upload off the main thread: each one is saved again as a JPEG in the
	 * cache, at most 1280 pixels a side (one that can't be read is sent as it is). The callback
	 * gets the new paths, in order, on the main thread.
	 */
	public static void uploadImages(final Context context, final String[] paths, final ImagesCallback callback) {
		// The handler is bound to the main looper, so the callback runs on the main thread
		// whichever thread called.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				// The copy starts with every original path. An entry whose picture can't be
				// decoded or saved keeps its original path, and the caller's array is left
				// unchanged.
				final String[] ready = paths.clone();
				for (int i = 0; i < paths.length; i++) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// This first pass reads only the size. The Math.max with 1 below keeps the
					// sample size at least 1 when the longer side is under 1280 pixels or can't be
					// read.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(paths[i], options);
					options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(paths[i], options);
					if (bitmap == null) {
						continue;
					}
					// The names depend only on the position, so picture i of every call is written
					// to the same upload file in the cache folder, replacing what an earlier call
					// left there.
					String file = new File(context.getCacheDir(), "upload" + i + ".jpg").getPath();
					try {
						BitmapUtils.saveBitmap(file, bitmap, 80);
						ready[i] = file;
					} catch (IOException e) {
						log(TAG, "uploadImages: " + e);
					}
				}
				// The post is made once, after the whole loop, so the callback gets all the paths
				// together.
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImagesReady(ready);
					}
				});
			}
		}.start();
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public static void log(String tag, String message) {
		// String.valueOf turns a null message into the text "null".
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
		// The token of the view's window tells the input method which window's keyboard to hide;
		// flag 0 hides it however it was shown.
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void showSoftInput(Context context, View view) {
		// Focus comes first, so the input method has a view to attach to.
		view.requestFocus();
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static int dip2px(Context context, int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, and
		// plus 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void sendBroadcast(Context context, String action) {
		// setPackage limits delivery to this app's own receivers, such as those registered through
		// registerReceiver below.
		context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
	}

	/** Lets the receiver hear the action on that context until it is unregistered there. */
	public static BroadcastReceiver registerReceiver(Context context, String action, BroadcastReceiver receiver) {
		context.registerReceiver(receiver, new IntentFilter(action));
		// The record lets unregisterReceiver find the receiver again by context and action; the
		// list holds on to the context until then.
		registrations.add(new Object[] { context, action, receiver });
		return receiver;
	}

	/** Unregisters what registerReceiver registered on the context, for one action or (null) all. */
	public static void unregisterReceiver(Context context, String action) {
		// Contexts are compared by identity. The iterator's remove drops the entry during the loop
		// without a ConcurrentModificationException.
		for (Iterator<Object[]> it = registrations.iterator(); it.hasNext(); ) {
			Object[] registration = it.next();
			if (registration[0] == context && (action == null || action.equals(registration[1]))) {
				it.remove();
				context.unregisterReceiver((BroadcastReceiver) registration[2]);
			}
		}
	}
}
