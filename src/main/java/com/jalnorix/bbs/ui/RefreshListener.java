package com.jalnorix.bbs.ui;

import android.widget.ListView;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final ForumInfoFragment fragment;

    RefreshListener(ForumInfoFragment f) {
        fragment =f;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // A pull down resets to page 0, so the result replaces the list.
        fragment.pageIndex = 0;
        fragment.dataLoader.fetchPage(fragment.pageIndex, fragment. pageCallback);

    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // A pull up requests pageIndex as it stands. The list callback advances it only after a non-empty
        // page.
        fragment.dataLoader.fetchPage(fragment.pageIndex, fragment. pageCallback);

    }
}
