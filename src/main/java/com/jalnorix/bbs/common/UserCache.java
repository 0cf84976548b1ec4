/*
 * start() asks for user 0 with this object as the callback, and onResponse stores the profile and
 * sums the unread counts; clear() drops the profile but leaves unreadCount, which only reset or a
 * new answer changes.
 */
package com.jalnorix.bbs.common;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;

/**
 * The logged-in user as the server last described it: the profile, kept as AppConfig.currentUser,
 * and the count of unread messages (-1: not known).
 */
public class UserCache implements ResponseCallback<UserInfoResponse> {
	public int unreadCount = -1;

	public void reset(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	/** Asks the server for the logged-in user's profile; the answer is kept here. */
	public void start() {
		new ApiClient(null).requestUserInfo(0, this);
	}

	public void clear() {
		AppConfig.currentUser = null;
	}

	@Override
	public void onResponse(UserInfoResponse response) {
		// A failed or non-zero answer, or one that lands after logout, changes nothing, so a late
		// reply can't bring the profile back. Example: 2 private and 3 system unread give 5.
		if (response != null && response.ResultCode == 0 && AppConfig.isLoggedIn) {
			AppConfig.currentUser = response;
			unreadCount = response.UnreadPrivateMessageCount + response.UnreadSystemMessageCount;
		}
	}
}
