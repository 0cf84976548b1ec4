/*
 * Closes the private-message detail screen. It hides the soft keyboard from the message input
 * first, so the keyboard does not stay up after the screen finishes.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.common.AppHelper;

/**
 * 返回按钮监听器
 */
class PrivateDetailBackListener implements View.OnClickListener {
    final MsgPrivateDetailActivity detailActivity;

    PrivateDetailBackListener(MsgPrivateDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftInput(detailActivity.context, detailActivity.messageInput);
        detailActivity.finish();
    }
}
