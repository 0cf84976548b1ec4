/*
 * Reuses UserArticlesActivity's screen but fetches replies. The base onCreate already calls this
 * class's loadArticles, and afterwards the title and the refresh listener are replaced.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;

import com.jalnorix.bbs.R;

/** The topics that the user of "userid" replied to, as UserArticlesActivity pages them. */
public class UserCommentArticlesActivity extends UserArticlesActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		header.setTitleText(getString(R.string.user_replies_title));
		refreshView.setOnRefreshListener(new UserCommentArticlesRefreshListener(this));
	}

	@Override
	void loadArticles() {
		userApi.fetchUserReplies(userId, page, new UserCommentArticlesCallback(this));
	}
}
