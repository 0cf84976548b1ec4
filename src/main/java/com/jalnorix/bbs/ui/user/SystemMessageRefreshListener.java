/*
 * Loads the next page of system messages when the system list is pulled, anchored at the last
 * message currently held.
 */
package com.jalnorix.bbs.ui.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表下拉刷新监听
 *
 */
class SystemMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageActivity messageActivity;

    SystemMessageRefreshListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    /**
     * 加载更多
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list must be non-empty here, because the last entry's Id becomes the anchor for the
        // next page.
        messageActivity.lastSystemMessageId = messageActivity.systemMessages.get(messageActivity.systemMessages.size() - 1).Id;// 最后那个对象的id
        // Id is a string and must be a decimal integer, since Integer.parseInt throws otherwise.
        messageActivity.systemMessageApi.fetchSystemMessages(Integer.parseInt(messageActivity.lastSystemMessageId), new SystemMessageLoadMoreCallback(this));
    }
}
