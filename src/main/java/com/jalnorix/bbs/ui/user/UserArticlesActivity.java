/*
 * Loads a user's topics into a PostAdapter over the articles list, one request per page through
 * loadArticles. UserArticlesRefreshListener and UserArticlesCallback get this activity and work on
 * page, articles, the adapter and the empty view. loadArticles can be overridden, so a subclass
 * can swap the request while reusing this setup.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.adapter.PostAdapter;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

/** The topics of the user of "userid" (0: the logged-in user), a page more on each pull-up. */
public class UserArticlesActivity extends BaseActivity {
	int userId;
	int page = 0;
	ForumInfoListResponse response;
	List<Article> articles = new ArrayList<Article>();
	PostAdapter adapter;
	PullToRefreshListView refreshView;
	EmptyDataLayout emptyView;
	MyHeaderChildLayout header;
	ApiClient userApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_user_list);
		header = (MyHeaderChildLayout) findViewById(R.id.header);
		header.setTitleText(getString(R.string.user_topics_title));
		// 0 when the extra is absent.
		userId = getIntent().getIntExtra("userid", 0);
		emptyView = (EmptyDataLayout) findViewById(R.id.layout_empty);
		refreshView = (PullToRefreshListView) findViewById(R.id.listView);
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter receives the articles field itself, not a copy made here.
		adapter = new PostAdapter(this, articles);
		refreshView.setAdapter(adapter);
		refreshView.setOnRefreshListener(new UserArticlesRefreshListener(this));
		userApi = new ApiClient(this);
		// Shown before the first request is sent.
		LoadingDialog.show(this, true);
		// This is a virtual call, so in a subclass it already runs the override, even though the
		// subclass's own onCreate has not finished yet.
		loadArticles();
	}

	void loadArticles() {
		userApi.fetchUserTopics(userId, page, new UserArticlesCallback(this));
	}
}
