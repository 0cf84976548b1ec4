/*
 * On a publish-success broadcast, resets the fragment to page 0 and fetches it with pageCallback,
 * so the list is replaced rather than extended.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class PublishSuccessReceiver extends ActionReceiver {

    final PublishClickListener listener;
    PublishSuccessReceiver(PublishClickListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener. fragment.pageIndex = 0;
        listener. fragment.dataLoader.fetchPage(listener. fragment.pageIndex, listener. fragment.pageCallback);
    }
}
