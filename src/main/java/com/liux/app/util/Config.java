/*
 * Holds static names and places, plus a lazily created single instance whose getString and
 * putString read and write the private settings preferences through PrefsUtils.
 */
package com.liux.app.util;

import com.jalnorix.lib.util.PrefsUtils;
import com.liux.app.MainApp;

/**
 * The app's configuration: names and places that the app sets at its start, and the user's
 * settings, kept in the app's preferences.
 */
public class Config {
	public static String appName;
	public static String appDir;
	public static String siteHost;
	public static String shareDir;
	public static String channelRefreshAction;
	public static String commentRefreshAction;
	/** The link that the settings drawer shows: the site of the family of apps. */
	public static String linkText = "http://www.gamehelper.example/";

	private static Config instance;

	/**
	 * synchronized, so two threads can't both create an instance on first use.
	 */
	public static synchronized Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	/** The settings are the running app's preferences, looked up on each use. */
	public String getString(String key, String defValue) {
		// This needs MainApp.onCreate to have run, since the context comes from
		// MainApp.getInstance.
		return PrefsUtils.getInstance(MainApp.getInstance()).getString(key, defValue);
	}

	public void putString(String key, String value) {
		PrefsUtils.getInstance(MainApp.getInstance()).putString(key, value);
	}
}
