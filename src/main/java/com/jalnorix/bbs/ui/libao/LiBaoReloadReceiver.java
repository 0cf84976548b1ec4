/*
 * Refreshes LiBaoTabPage from its first page when the action arrives, once the page's list view
 * and adapter exist.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class LiBaoReloadReceiver extends ActionReceiver {

    final LiBaoTabPage page;

    LiBaoReloadReceiver(LiBaoTabPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (page.listView != null && page.adapter != null)
            page.onRefresh();
    }
}
