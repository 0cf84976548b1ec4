/*
 * Stores the loaded article on the activity, binds the post header from it, then tells the
 * activity that loading has finished. The response is cast to ArticleInfoResponse without a check.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class ArticleInfoCallback implements ResponseCallback {

    ArticleInfoCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onResponse(Object response) {
        activity.articleInfo = (ArticleInfoResponse) response;
        activity.bindHead(activity.articleInfo);
        activity.onLoadFinished();
    }
}
