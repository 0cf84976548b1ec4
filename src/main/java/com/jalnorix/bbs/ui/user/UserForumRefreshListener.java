package com.jalnorix.bbs.ui.user;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull down does nothing. A pull up advances page before loading, and the callback steps it back if the page
 * is empty.
 */
class UserForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final UserForumActivity activity;

    UserForumRefreshListener(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // nothing to do on this direction
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.page++;
        activity.loadForums();
    }

}
