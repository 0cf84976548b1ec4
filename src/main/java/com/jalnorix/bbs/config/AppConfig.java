/*
 * All members are static, so every screen shares one session; AppHelper.refreshLoginState sets
 * accessKey and isLoggedIn together, and UserCache fills currentUser.
 */
package com.jalnorix.bbs.config;

import com.jalnorix.bbs.common.UserCache;

import java.io.Serializable;

/**
 * The forum module's settings and session state, in one place.
 */
public class AppConfig {
	/**
	 * Request classes read these when they build their URLs, so a change reaches only requests
	 * built afterward.
	 */
	public static String BASE_URL = "http://www.forum.example";
	public static String bbsUrl = "http://api.bbs.forum.example";
	public static String apiUrl = "http://api.forum.example";
	public static String activityUrl = "http://api.activity.forum.example";
	public static String privateMsgUrl = "http://msg.forum.example";
	public static String systemMsgUrl = "http://api.bbs.forum.example";
	public static String helpUrl = "http://www.forum.example/help.html";
	public static String channel = "android";

	/** The keys every request carries as dk and ak; an empty access key means nobody is logged in. */
	public static String deviceKey = "";
	public static String accessKey = "";
	public static boolean isLoggedIn = false;
	public static int loginState;
	/** The logged-in user's profile (a UserInfoResponse) as the server last sent it. */
	public static Serializable currentUser;
	/** Keeps currentUser and the unread count; the screens name it by both jobs. */
	public static final UserCache cache = new UserCache();
	/**
	 * The same object as cache, not a second UserCache, so the unread count set through one name
	 * is read through the other.
	 */
	public static final UserCache unreadChecker = cache;

	public static String userAgent;
	/** How many pictures the gallery lets the user pick: what is left of the 8 that a post takes. */
	public static int photoLimit = 8;
}
