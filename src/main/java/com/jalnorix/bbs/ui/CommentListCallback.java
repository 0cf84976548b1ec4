/*
 * Handles each response to a comment-page request for ForumInfoActivity2 and writes the result
 * back into that activity's reply list, adapter and page counter. Only pageType 2 is acted on;
 * other values are ignored. A first page (activity.page 0) replaces the list and builds a fresh
 * ReplyAdapter, while later pages append to it. Every path, including failure, ends the list's
 * pull-to-refresh state.
 */
package com.jalnorix.bbs.ui;


import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.bbs.ui.adapter.ReplyAdapter;

class CommentListCallback extends BaseCallback {

    int pageType;

    final ForumInfoActivity2 activity;

    public CommentListCallback(ForumInfoActivity2 _activity, int pageType) {
        activity = _activity;
        this.pageType = pageType;
    }

    @Override
    public void onResponse(Object obj) {
        super.onResponse(obj);
        switch (pageType) {
            case 2:
                CommentListResponse response = (CommentListResponse) obj;

                // A null response or list only ends the refresh, before handleResponse runs.
                if (response == null || response.List == null) {
                    activity.listView.onRefreshComplete();
                    return;
                }
                // page 0 means no page has loaded yet, so the list and adapter are replaced rather
                // than appended to, and page moves to 1.
                if (activity.page == 0) {
                    activity.replies = response.List;
                    activity.replyAdapter = new ReplyAdapter(activity, activity.replies, activity.threadId, new ReplyActionListener(activity));
                    activity.listView.getRefreshableView().setAdapter(activity.replyAdapter);
                    activity.page++;
                } else {
                    activity.replies.addAll(response.List);
                    // page only advances when the server returned rows, so an empty page leaves
                    // the same offset for the next pull-up and shows a "no more data" toast
                    // instead.
                    if (response.List.size() != 0) {
                        activity.page++;
                    } else {
                        AppHelper.showToast(activity.context, "没有更多数据！");
                    }
                }
                // Runs for both branches, so the adapter built above is handed the same list
                // object again before the redraw.
                activity.replyAdapter.setData(activity.replies, true);
                activity.replyAdapter.notifyDataSetChanged();
                AppHelper.handleResponse(response);
                activity.listView.onRefreshComplete();

                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.listView.onRefreshComplete();
        // The refresh is ended before the activity's failure handler runs.
        activity.onCommentLoadFailed();
    }
}
