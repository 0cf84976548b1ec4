/*
 * Applies the page-0 response of CunHaoPage.onRefresh to the page's items, list and adapter.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Handles refresh responses. The refresh state ends for any response, a failed one too.
 */
class CunHaoRefreshCallback implements ResponseCallback {

    final CunHaoPage page;

    CunHaoRefreshCallback(CunHaoPage page) {
        this.page = page;

    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        page.listView.onRefreshComplete();
        if (json != null) {
            if (json.List.size() > 0) {
                // After onRefresh pageIndex is 0 and the old items are cleared. If a load-more has
                // moved the index on before this response arrives, the items are appended instead.
                if (page.pageIndex <= 0)
                    page.items.clear();
                page.items.addAll(json.List);
                page.listView.setVisibility(View.VISIBLE);
                page.adapter.setItems(page.items);
                page.adapter.notifyDataSetChanged();
            } else if (page.pageIndex == 0) {
                page.loadView.setVisibility(View.GONE);
                page.listView.setVisibility(View.VISIBLE);
                page.items.clear();
                page.adapter.setItems(page.items);
                page.adapter.notifyDataSetChanged();

            } else {
                page.listView.onNoMoreData();
            }

        }
    }
}
