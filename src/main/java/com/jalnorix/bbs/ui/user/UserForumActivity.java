/*
 * Shows a user's forums in a pull-to-refresh grid backed by an ArrayAdapter over forums.
 * loadForums fetches the current page into UserForumCallback, and UserForumRefreshListener gets
 * this activity to handle later pages.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

/** The forums the user of "userid" (0: the logged-in user) resides in, a page more on each pull-up. */
public class UserForumActivity extends BaseActivity {
	int userId;
	int page = 0;
	UserForumResponse response;
	List<Forum> forums = new ArrayList<Forum>();
	ArrayAdapter<Forum> adapter;
	PullToRefreshGridView gridView;
	EmptyDataLayout emptyView;
	ApiClient userApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_user_grid);
		((MyHeaderChildLayout) findViewById(R.id.header)).setTitleText(getString(R.string.user_forums_title));
		userId = getIntent().getIntExtra("userid", 0);
		emptyView = (EmptyDataLayout) findViewById(R.id.layout_empty);
		gridView = (PullToRefreshGridView) findViewById(R.id.gridView);
		// Only a pull up from the end triggers the listener; there is no pull at the top.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// ArrayAdapter keeps the forums list passed here, so rows added to that list show after
		// notifyDataSetChanged.
		adapter = new ArrayAdapter<Forum>(this, android.R.layout.simple_list_item_1, forums) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// The base view is kept for its layout, but its text is replaced with Name,
				// because ArrayAdapter would otherwise show the item's toString.
				TextView text = (TextView) super.getView(position, view, parent);
				text.setText(getItem(position).Name);
				return text;
			}
		};
		gridView.setAdapter(adapter);
		gridView.setOnRefreshListener(new UserForumRefreshListener(this));
		userApi = new ApiClient(this);
		LoadingDialog.show(this, true);
		loadForums();
	}

	void loadForums() {
		// page is read at call time, so whatever last set it decides which page is requested.
		userApi.fetchUserForums(userId, page, new UserForumCallback(this));
	}
}
