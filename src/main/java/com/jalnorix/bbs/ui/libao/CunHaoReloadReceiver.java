/*
 * Refreshes CunHaoPage from page 0 when its action arrives, once the page's list view and adapter
 * have been created.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class CunHaoReloadReceiver extends ActionReceiver {
    final CunHaoPage page;

    CunHaoReloadReceiver(CunHaoPage cunHaoPage) {
        page = cunHaoPage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (page.listView != null && page.adapter != null)
            page.onRefresh();
    }
}
