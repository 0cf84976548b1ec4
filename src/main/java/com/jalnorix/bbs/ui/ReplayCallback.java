package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class ReplayCallback implements ResponseCallback {

    ReplayCallback(ReplayUploadCallback parent) {
        this.parent = parent;
    }

    final ReplayUploadCallback parent;

    @Override
    public void onResponse(Object response) {
        // Hides the loading dialog, then appends the new reply, refreshes the list and counts the
        // reply. Nothing scrolls to the end here.
        AppHelper.log("回复成功！！");
        LoadingDialog.hideLoading();
        ReplayResponse res = (ReplayResponse) response;
        parent.activity.replyAdapter.addReplay(res.Result);
        parent.activity.replyAdapter.notifyDataSetChanged();
        parent.activity.countReply();
    }
}
