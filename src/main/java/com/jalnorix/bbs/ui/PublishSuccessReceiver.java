package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.ActionReceiver;

class PublishSuccessReceiver implements ActionReceiver {

    final PublishClickListener listener;
    PublishSuccessReceiver(PublishClickListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener. fragment.pageIndex = 0;
        listener. fragment.dataLoader.load(listener. fragment.pageIndex, listener. fragment.pageCallback);
    }
}
