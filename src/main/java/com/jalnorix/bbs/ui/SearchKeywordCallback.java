/*
 * Receives a keyword chosen from the hot keywords, stores it in SearchActivity and then runs the
 * search.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.StringCallback;

class SearchKeywordCallback implements StringCallback {

    final SearchActivity activity;

    SearchKeywordCallback(SearchActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onKeyword(String keyword) {
        activity.setKeyword(keyword);
        activity.search();
    }
}
