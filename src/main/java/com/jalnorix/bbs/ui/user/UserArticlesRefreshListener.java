package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull down does nothing. A pull up advances page before loading, and the callback steps it back if that page
 * comes back empty.
 */
class UserArticlesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final UserArticlesActivity activity;

    UserArticlesRefreshListener(UserArticlesActivity activity) {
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
