/*
 * Listens for the comment list's pull gestures in ForumInfoActivity2 and turns a pull-up into the
 * next comment-page request; pull-down does nothing. The request's start is page * pageSize, e.g.
 * page 2 with pageSize 20 passes 40 and 20, and CommentListCallback with pageType 2 handles the
 * answer and advances page.
 */
package com.jalnorix.bbs.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ForumInfoActivity2 activity;

    PullRefreshListener(ForumInfoActivity2 _activity) {
        activity = _activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
        //获取更多评论
        activity.commentClient.fetchComments(activity.threadId, activity.page * activity.pageSize, activity.pageSize, new CommentListCallback(activity, 2));
    }

}
