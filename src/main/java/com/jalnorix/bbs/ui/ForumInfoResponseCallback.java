package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentListResponse;

class ForumInfoResponseCallback extends BaseCallback {

    /**
     * type picks how the response is read: 1 article info, 2 reply list, any other value ignored.
     */
    public ForumInfoResponseCallback(ForumInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    final ForumInfoActivity activity;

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
                // Page 0 replaces the list and later pages append to it. pageIndex advances only
                // when a page brings at least one reply, so an empty page leaves the index
                // unchanged.
                if (activity.pageIndex != 0) {
                    if (dres.List.size() > 0) {
                        activity.pageIndex++;
                    }
                    activity.replayList.addAll(dres.List);
                } else {
                    activity.replayList = dres.List;
                }
                activity.replayAdapter.setReplays(activity.replayList, true);
                activity.replayAdapter.notifyDataSetChanged();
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
        // Stops both indicators, since this callback serves both refresh and load-more.
        activity.refreshListView.stopLoadMore();
        activity.refreshListView.stopRefresh();
        activity.onLoadFinished();
    }
}
