/*
 * Loads the next page of post search results on a footer pull, with PostLoadMoreCallback handling
 * the reply.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.OnFooterRefreshListener;
import com.jalnorix.lib.widget.PullToRefreshView;

class PostFooterRefreshListener implements OnFooterRefreshListener {
    final SearchPostSection section;

    PostFooterRefreshListener(SearchPostSection section)
    {
        this.section = section;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        LoadingDialog.show(section.context);
        // With the pre-increment, the first pull after page 0 requests page 1 with the same page
        // size.
        section.api.searchPosts(section.keyword, ++ section.pageIndex, section.pageSize,
                new PostLoadMoreCallback(this));
    }
}
