/*
 * Handles a pull-down in the private thread by requesting another page anchored at the first
 * message shown. The first loaded message's ID becomes the anchor; if nothing has loaded yet, the
 * previous firstMessageId is reused. Direction 1 is sent along with the page size, and
 * MessageInfoRefreshCallback prepends the result.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新监听
 *
 */
class PrivateDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MsgPrivateDetailActivity detailActivity;

    PrivateDetailRefreshListener(MsgPrivateDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getLoadingLayoutProxy().setPullLabel("\u4e0b\u62c9\u52a0\u8f7d\u66f4\u591a...");
        refreshView.getLoadingLayoutProxy().setReleaseLabel("\u677e\u5f00\u52a0\u8f7d\u66f4\u591a...");
        if (detailActivity.messages != null) {
            detailActivity.firstMessageId = detailActivity.messages.get(0).ID;
        }
        detailActivity.loadDirection = 1;
        detailActivity.messageApi.fetchPrivateMessages(detailActivity.toUserId, detailActivity.firstMessageId, detailActivity.pageSize, detailActivity.loadDirection, new MessageInfoRefreshCallback(this));
    }
}
