/*
 * Loads the first page of a private thread. A non-empty response replaces the activity's messages
 * list, is handed to the adapter, and the list jumps to its last row. A null or empty response
 * changes nothing, so messages keeps its earlier value.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;

class PrivateDetailLoadCallback implements ResponseCallback<MessageInfoListResponse> {
    final MsgPrivateDetailActivity detailActivity;

    PrivateDetailLoadCallback(MsgPrivateDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResponse(MessageInfoListResponse response) {
        if (response == null || response.Data == null || response.Data.size() == 0) {
            return;
        }
        detailActivity.messages = response.Data;
        detailActivity.messageAdapter.setData(detailActivity.messages);
        detailActivity.messageAdapter.notifyDataSetChanged();
        detailActivity.messageListView.setSelection(detailActivity.messageListView.getCount());
    }
}
