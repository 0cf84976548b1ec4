/*
 * Handles a tap on a system message. The row at list position p is entry p-1 of the response the
 * listener was built with. An unread entry triggers a mark-read request whose callback updates the
 * row. Separately, the message opens as a web page when it has a URL, or otherwise as a dialog
 * showing its body.
 */
package com.jalnorix.bbs.ui.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;

/**
 * 列表项点击监听
 *
 */
class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageListCallback parentCallback;
    private final SystemMessageListResponse response;

    SystemMessageItemClickListener(SystemMessageListCallback parentCallback, SystemMessageListResponse response) {
        this.parentCallback = parentCallback;
        this.response = response;
    }

    /**
     * 系统消息的点击事件，未读的标记为已读
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // HasRead is a string; anything but "true", including null, counts as unread.
        if (!"true".equals(response.List.get(position - 1).HasRead)) {
            parentCallback.messageActivity.systemMessageApi.markSystemMessageRead(response.List.get(position - 1).Id, new SystemMessageReadCallback(this, response, position));
        }
        // The mark-read request is not awaited, so the message opens at once whatever that
        // request's outcome.
        if (response.List.get(position - 1).Url != null) {
            AppHelper.openWebPage(parentCallback.messageActivity.context, response.List.get(position - 1).Url, "\u7cfb\u7edf\u6d88\u606f");
        } else {
            new AlertDialog.Builder(parentCallback.messageActivity.context).setTitle("\u7cfb\u7edf\u6d88\u606f").setMessage(response.List.get(position - 1).Body).show();
        }
    }
}
