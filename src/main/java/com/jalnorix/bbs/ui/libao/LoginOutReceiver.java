/*
 * On logout, hides CunHaoPage's list, empties its items and adapter, and shows the same empty
 * message that initData shows when logged out.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorix.lib.util.ActionReceiver;

class LoginOutReceiver extends ActionReceiver {

    final CunHaoPage page;

    LoginOutReceiver(CunHaoPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        page.listView.setVisibility(View.GONE);
        page.items.clear();
        page.adapter.setItems(page.items);
        page.adapter.notifyDataSetChanged();
        page.emptyLayout.showEmpty(0, "暂无存号，请先登录");
    }
}
