/*
 * Search results for posts, paged 20 at a time into a list. createView inflates the layout, resets
 * paging, shows the loading dialog and installs the footer load-more listener. loadData saves the
 * keyword and requests page 0, and SearchPostResultCallback binds the results. The page index,
 * keyword, post list, adapter and refresh view are shared with those callbacks.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.api.SearchApi;
import com.jalnorix.bbs.ui.adapter.PostAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.List;

public class SearchPostSection extends BaseSection {
	int pageIndex;
    int pageSize;
    List<Article> posts;
    PostAdapter adapter;
    SearchApi api;
    PullToRefreshView refreshView;
    ListView listView;
    String keyword;

    public SearchPostSection(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Each new view starts paging from page 0.
        pageIndex = 0;
        pageSize = 20;
        view = View.inflate(context, R.layout.search_post_listview, null);
        refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        // Only footer load-more is used, and pull-down refresh is off.
        refreshView.setPullRefreshEnabled(false);
        // The result callbacks dismiss this dialog.
        LoadingDialog.show(context);
        refreshView.setOnFooterRefreshListener(new PostFooterRefreshListener(this));

        return view;
    }

    @Override
    public void loadData(String keyword) {
        // The keyword is saved so load-more repeats the same query.
        this.keyword = keyword;
        api = new SearchApi(context);
        api.searchPosts(keyword, pageIndex, pageSize, new SearchPostResultCallback(this));
    }




}
