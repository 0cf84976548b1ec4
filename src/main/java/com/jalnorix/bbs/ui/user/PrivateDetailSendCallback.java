/*
 * Receives the result of sending a private message. It returns early on null and otherwise takes
 * no action.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.GeneralResponse;

/**
 * 发消息监听
 *
 */

class PrivateDetailSendCallback implements ResponseCallback<GeneralResponse> {
    final MsgPrivateDetailActivity detailActivity;

    PrivateDetailSendCallback(MsgPrivateDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResponse(GeneralResponse response) {
        if (response == null) {
            return;
        }
    }

}
