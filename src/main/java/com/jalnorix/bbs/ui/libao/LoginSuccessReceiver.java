/*
 * On login or registration success, requests page 0 of list 4 for CunHaoPage with a new request
 * object. The result goes to loadCallback, which replaces the old items when the page comes back
 * non-empty.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.lib.util.ActionReceiver;

class LoginSuccessReceiver extends ActionReceiver {

    final CunHaoPage page;

    LoginSuccessReceiver(CunHaoPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        page.pageIndex = 0;
        page.request = new LiBaoListRequest(context);
        page.request.fetchLiBaoList(4, page.pageIndex, page.loadCallback);
    }
}
