package com.jalnorix.bbs.ui;

import android.widget.ListView;

class RefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {

    final ForumInfoFragment fragment;

    RefreshListener(ForumInfoFragment f) {
        fragment =f;
    }

    @Override
    public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
        // a resets to page 0, so the result replaces the list.
        fragment.pageIndex = 0;
        fragment.dataLoader.load(fragment.pageIndex, fragment. pageCallback);

    }

    @Override
    public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
        // b requests pageIndex as it stands. The list callback advances it only after a non-empty
        // page.
        fragment.dataLoader.load(fragment.pageIndex, fragment. pageCallback);

    }
}
