/*
 * Appends a further page of system messages after a pull on the system list. The pull indicator is
 * reset on every path. A non-empty page is appended to systemMessages and the adapter redraws; a
 * null or empty page only shows a toast.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;

class SystemMessageLoadMoreCallback implements ResponseCallback<SystemMessageListResponse> {
    final SystemMessageRefreshListener refreshListener;

    SystemMessageLoadMoreCallback(SystemMessageRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onResponse(SystemMessageListResponse response) {
        // onRefreshComplete() is called before the empty check, so it runs on both paths.
        refreshListener.messageActivity.systemPullListView.onRefreshComplete();
        if (response == null || response.List == null || response.List.size() == 0) {
            AppHelper.showToast(refreshListener.messageActivity.context, "\u6ca1\u6709\u66f4\u591a\u7684\u7cfb\u7edf\u6d88\u606f");
            return;
        }
        refreshListener.messageActivity.systemMessages.addAll(response.List);
        refreshListener.messageActivity.systemMessageAdapter.notifyDataSetChanged();
    }
}
