package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * Handles one page of the forum's article list. Page 0 replaces the list, and later pages are
 * appended to articles.
 */
class ForumInfoListCallback implements ResponseCallback {

    final ForumInfoFragment fragment;

    ForumInfoListCallback(ForumInfoFragment f) {
        fragment = f;
    }


    @Override
    public void onResponse(Object obj) {
        ForumInfoListResponse result = (ForumInfoListResponse) obj;
        // A null response leaves the list as it is, and the loading dialog is still dismissed; a
        // first page that fails with no list shown yet shows the empty message.
        if (result == null && fragment.pageIndex == 0
                && (fragment.articles == null || fragment.articles.isEmpty())) {
            fragment.showArticles(null);
        }
        if (result != null) {
            if (fragment.pageIndex == 0) {
                fragment.showArticles(result.List);
            } else {
                // pageIndex advances only after a non-empty page, so the next request asks for the
                // same page again.
                if (result.List.size() > 0) {
                    fragment.pageIndex++;
                } else {
                    AppHelper.showToast(fragment.context, "没有更多数据！");
                }
                fragment.articles.addAll(result.List);
            }
            fragment.articleAdapter.setData(fragment.articles);
            fragment.articleAdapter.notifyDataSetChanged();
        }
        LoadingDialog.dismiss();
        fragment. listView.onRefreshComplete();

    }
}
