/*
 * Search results for forums, paged 20 at a time into a grid. createView inflates the layout,
 * resets paging, shows the loading dialog and installs a footer listener for load-more. loadData
 * stores the keyword and requests page 0, and SearchForumResultCallback binds the results. The
 * page index, keyword, list and adapter are shared with those callbacks.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.http.api.SearchApi;
import com.jalnorix.bbs.ui.adapter.ForumAdapter.ForumGridAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.List;

public class SearchForumSection extends BaseSection {
    int pageIndex;
    int pageSize;
    GridView gridView;
    ForumGridAdapter adapter;
    List<Forum> forums;
    SearchApi api;
    String keyword;

    public SearchForumSection(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Paging restarts at page 0 each time the view is created.
        pageIndex = 0;
        pageSize = 20;
        view = View.inflate(context, R.layout.search_section_gridview, null);
        // Dismissed by SearchForumResultCallback or ForumLoadMoreCallback when a reply arrives.
        LoadingDialog.show(context);
        PullToRefreshView pullToRefreshView = (PullToRefreshView) view.
                findViewById(R.id.main_pull_refresh_view);
        // Only footer load-more is enabled, and pull-down refresh is off.
        pullToRefreshView.setPullRefreshEnabled(false);
        pullToRefreshView.setOnFooterRefreshListener(new ForumFooterRefreshListener(this, pullToRefreshView));
        return view;
    }

    @Override
    public void loadData(String keyword) {
        api = new SearchApi(context);
        this.keyword = keyword;
        // Must follow createView, because the callback looks up the grid inside view.
        api.searchForums(keyword, pageIndex, pageSize, new SearchForumResultCallback(this));
    }

}
