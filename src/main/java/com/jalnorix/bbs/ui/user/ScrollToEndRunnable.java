/*
 * Moves the private list's selection to row N+1, where N is the size of the page just prepended;
 * for a 20-message page that is row 21.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.response.MessageInfoListResponse;

class ScrollToEndRunnable implements Runnable {
    final MessageInfoRefreshCallback callback;
    private final MessageInfoListResponse response;

    ScrollToEndRunnable(MessageInfoRefreshCallback callback, MessageInfoListResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.refreshListener.detailActivity.messageListView.setSelection(response.Data.size() + 1);
    }
}
