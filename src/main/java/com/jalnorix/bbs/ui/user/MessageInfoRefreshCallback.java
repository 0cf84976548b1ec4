/*
 * Handles the page fetched by a pull-down in the private thread. The page is prepended to the
 * activity's messages list and the adapter redraws. A posted ScrollToEndRunnable then moves the
 * selection so the view stays near where it was. An empty or null page only shows a toast.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;

class MessageInfoRefreshCallback implements ResponseCallback<MessageInfoListResponse> {
    final PrivateDetailRefreshListener refreshListener;

    MessageInfoRefreshCallback(PrivateDetailRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onResponse(MessageInfoListResponse response) {
        // onRefreshComplete() is called on both paths: after the toast, or after the insert.
        if (response == null || response.Data == null || response.Data.size() == 0) {
            AppHelper.showToast(refreshListener.detailActivity.context, "\u6ca1\u6709\u66f4\u591a\u6d88\u606f");
            refreshListener.detailActivity.pullListView.onRefreshComplete();
            return;
        }
        // Inserting at index 0 puts the fetched page ahead of the messages already loaded.
        refreshListener.detailActivity.messages.addAll(0, response.Data);
        refreshListener.detailActivity.messageAdapter.notifyDataSetChanged();
        // Posted so that the selection runs after the list has processed the data change queued
        // above.
        refreshListener.detailActivity.pullListView.post(new ScrollToEndRunnable(this, response));
        refreshListener.detailActivity.pullListView.onRefreshComplete();
    }
}
