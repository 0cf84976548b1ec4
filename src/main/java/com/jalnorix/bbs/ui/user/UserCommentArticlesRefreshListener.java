package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull down does nothing. A pull up advances page before loading, and the callback steps it back if the page
 * is empty.
 */
class UserCommentArticlesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserCommentArticlesActivity activity;

    UserCommentArticlesRefreshListener(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // nothing to do on this direction
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page++;
        activity.loadArticles();
    }

}
