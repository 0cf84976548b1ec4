package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;

class ForumInfoResponseCallback extends BaseCallback {

    /**
     * type picks how the response is read: 1 article info, 2 reply list, any other value ignored.
     */
    public ForumInfoResponseCallback(ForumInfoActivity2 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    final ForumInfoActivity2 activity;

    int type;

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);

        switch (type) {
            // Info
            case 1:
                ArticleInfoResponse res = (ArticleInfoResponse) response;
                activity.bindHead(res);
                break;

            // Replays
            case 2:
                CommentListResponse dres = (CommentListResponse) response;
                // Page 0 replaces the list and later pages append to it. page advances only
                // when a page brings at least one reply, so an empty page leaves the index
                // unchanged.
                if (activity.page != 0) {
                    if (dres.List.size() > 0) {
                        activity.page++;
                    }
                    activity.replies.addAll(dres.List);
                } else {
                    activity.replies = dres.List;
                }
                activity.replyAdapter.setData(activity.replies, true);
                activity.replyAdapter.notifyDataSetChanged();
                AppHelper.log(dres);
                AppHelper.log("评论条数----" + dres.List.size());
                break;

            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Stops the list's indicator, since this callback serves both refresh and load-more.
        activity.listView.onRefreshComplete();
        activity.onLoadFinished();
    }
}
