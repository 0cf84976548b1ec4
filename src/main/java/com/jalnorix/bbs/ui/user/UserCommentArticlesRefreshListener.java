package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * a() does nothing. b() advances page before loading, and the callback steps it back if the page
 * is empty.
 */
class UserCommentArticlesRefreshListener implements m<ListView> {

    final UserCommentArticlesActivity activity;

    UserCommentArticlesRefreshListener(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e<ListView> refreshView) {
        // nothing to do on this direction
    }

    @Override
    public void b(e<ListView> refreshView) {
        activity.page++;
        activity.loadArticles();
    }

}
