package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * a() does nothing. b() advances page before loading, and the callback steps it back if that page
 * comes back empty.
 */
class UserArticlesRefreshListener implements m<ListView> {

    final UserArticlesActivity activity;

    UserArticlesRefreshListener(UserArticlesActivity activity) {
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
