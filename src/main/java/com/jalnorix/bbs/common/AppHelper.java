/*
 * Static helpers that the forum's screens share: they start screens with explicit Intents, copy
 * the stored access key into AppConfig, and hand toasts, logging, dp conversion, the soft keyboard
 * and receivers to ToastUtils. Several pairs, such as startLogin and showLogin or dip2px and
 * dpToPx, are two names for one call, so a change to one path reaches both. Only
 * sendBroadcastWithExtras builds its Intent here; plain broadcasts and receivers go through
 * ToastUtils.
 */
package com.jalnorix.bbs.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.ui.ForumListActivity;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UserInfoActiviy;
import com.jalnorix.lib.util.PrefsUtils;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;

import java.util.Map;

/**
 * What the forum's screens share: opening screens, messages, logging and the app's own
 * broadcasts.
 */
public class AppHelper {

	/** Opens the board of the given forum. */
	public static void openForum(Context context, String id, String title, boolean isShowBack) {
		// The context should be an Activity: no new-task flag is added, and Android refuses
		// startActivity from other contexts without one. The board screen receives id, title and
		// isShowBack as extras under these names.
		Intent intent = new Intent(context, ForumListActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("isShowBack", isShowBack);
		context.startActivity(intent);
	}

	/** Opens the login screen. */
	public static void openLogin(Context context) {
		context.startActivity(new Intent(context, ForumLoginActivity.class));
	}

	/** Opens the login screen; the page number that CenterWebViewClient passes has no screen of its own here. */
	public static void openLoginPage(Context context, int page) {
		openLogin(context);
	}

	/** Opens a user's profile; 0 is the logged-in user. */
	public static void showUserInfo(Context context, int userId) {
		context.startActivity(new Intent(context, UserInfoActiviy.class).putExtra("userid", userId));
	}

	/** Takes the login state from the access key that the last login stored (none after a logout). */
	public static void refreshLoginState(Context context) {
		// A missing key reads as an empty string, so a first start counts as logged out.
		AppConfig.accessKey = PrefsUtils.getInstance(context).getString("AccessKey", "");
		AppConfig.isLoggedIn = !StringUtils.isEmpty(AppConfig.accessKey);
	}

	/** Tells the main screens that the login changed, as a logout does with WebCheckinMain; the code is not read. */
	public static void notifyLoginState(Context context, int code) {
		// The action is fixed, so every listener for it reacts the same way whatever code is
		// passed.
		sendBroadcast(context, "com.jalnorix.bbs.action.WebCheckinMain");
	}

	public static void startLogin(Context context) {
		openLogin(context);
	}

	public static void showLogin(Context context) {
		openLogin(context);
	}

	/** Opens the forum's help page. */
	public static void openHelp(Context context) {
		openWebPage(context, AppConfig.helpUrl, "帮助");
	}

	public static void openWebPage(Context context, String url, String title) {
		// The address opens in whichever app takes ACTION_VIEW for it, outside this app.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void log(String message) {
		ToastUtils.log(message);
	}

	public static void log(Object message) {
		// String.valueOf turns null into the text "null", so a null message still logs.
		ToastUtils.log(String.valueOf(message));
	}

	public static void log(String tag, String message) {
		ToastUtils.log(tag, message);
	}

	/** Logs a response that a screen has applied. */
	public static void handleResponse(Object response) {
		log(response);
	}

	public static void showToast(Context context, String message) {
		ToastUtils.showToast(context, message);
	}

	public static void showMessage(Context context, String message) {
		ToastUtils.showToast(context, message);
	}

	public static void showNetworkError(Context context) {
		ToastUtils.showNetworkError(context);
	}

	public static int dip2px(Context context, int dip) {
		return ToastUtils.dip2px(context, dip);
	}

	public static int dpToPx(Context context, int dip) {
		return ToastUtils.dip2px(context, dip);
	}

	public static void hideSoftInput(Context context, View view) {
		ToastUtils.hideSoftInput(context, view);
	}

	public static void sendBroadcast(Context context, String action) {
		ToastUtils.sendBroadcast(context, action);
	}

	/** Sends the action with the extras; Integer values go as int extras, the others as text. */
	public static void sendBroadcastWithExtras(Context context, String action, Map<String, Object> extras) {
		// setPackage keeps the broadcast inside this app, so only its own receivers get it.
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		for (Map.Entry<String, Object> extra : extras.entrySet()) {
			// Example: {page=3, id="a1", n=2L} sends page as int 3, id as "a1" and n as the text
			// "2"; a null value goes as "null". Receivers must read each key with the matching
			// getter.
			if (extra.getValue() instanceof Integer) {
				intent.putExtra(extra.getKey(), (Integer) extra.getValue());
			} else {
				intent.putExtra(extra.getKey(), String.valueOf(extra.getValue()));
			}
		}
		context.sendBroadcast(intent);
	}

	public static BroadcastReceiver registerReceiver(Context context, String action, BroadcastReceiver receiver) {
		return ToastUtils.registerReceiver(context, action, receiver);
	}

	public static BroadcastReceiver registerActionReceiver(Context context, String action, BroadcastReceiver receiver) {
		return ToastUtils.registerReceiver(context, action, receiver);
	}

	public static void unregisterReceiver(Context context, String action) {
		ToastUtils.unregisterReceiver(context, action);
	}

	public static void unregisterActionReceiver(Context context, String action) {
		ToastUtils.unregisterReceiver(context, action);
	}

	/** Unregisters every receiver registered here on the context. */
	public static void unregisterReceivers(Context context) {
		ToastUtils.unregisterReceiver(context, null);
	}
}
