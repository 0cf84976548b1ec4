/*
 * Loads the next page of forum search results when the footer is pulled. It shows the loading
 * dialog and asks the section's SearchApi for that page, and ForumLoadMoreCallback handles the
 * reply.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.OnFooterRefreshListener;
import com.jalnorix.lib.widget.PullToRefreshView;

class ForumFooterRefreshListener implements OnFooterRefreshListener {

    final SearchForumSection section;
    private final PullToRefreshView refreshView;

    ForumFooterRefreshListener(SearchForumSection section, PullToRefreshView refreshView) {
        this.section = section;
        this.refreshView = refreshView;
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        LoadingDialog.show(section.context);
        // The pre-increment means the first pull after the initial page 0 asks for page 1.
        section.api.searchForums(section.keyword, ++ section.pageIndex, section.pageSize, new ForumLoadMoreCallback(this, refreshView));

    }
}
