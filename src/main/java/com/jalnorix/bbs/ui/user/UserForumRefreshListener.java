package com.jalnorix.bbs.ui.user;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * a() does nothing. b() advances page before loading, and the callback steps it back if the page
 * is empty.
 */
class UserForumRefreshListener implements m<GridView> {

    final UserForumActivity activity;

    UserForumRefreshListener(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<GridView> refreshView) {
        // nothing to do on this direction
    }

    @Override
    public void b(e<GridView> refreshView) {
        activity.page++;
        activity.loadForums();
    }

}
