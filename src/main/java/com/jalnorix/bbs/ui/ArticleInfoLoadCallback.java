package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class ArticleInfoLoadCallback
        implements
            ResponseCallback<ArticleInfoResponse> {

    ArticleInfoLoadCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onResponse(ArticleInfoResponse response) {
        // articleInfo is set even to null; the title changes only for a non-null response. The
        // header takes null too: it loads again, and after the retries closes the screen.
        activity.articleInfo = response;

        if (response != null) {
            activity.threadTitle = response.Title;
        }
        activity.bindHead(activity.articleInfo);
        activity.onLoadFinished();
    }
}
