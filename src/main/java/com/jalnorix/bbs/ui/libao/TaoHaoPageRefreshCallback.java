/*
 * Fills a TaoHaoPage's items, list view and adapter from one page of LiBaoListJson. The page's
 * pageIndex tells a first load from a later one.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Handles refresh responses. The refresh state ends for any response, a failed one too.
 */
class TaoHaoPageRefreshCallback implements ResponseCallback {

    final TaoHaoPage page;

    TaoHaoPageRefreshCallback(TaoHaoPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // This runs before the null check, so the pull indicator stops even when the request
        // failed; in that case nothing else changes.
        page.listView.onRefreshComplete();
        if (json != null) {
            if (json.List.size() > 0) {
                // With pageIndex at 0, as onRefresh sets it, the result replaces items instead of
                // appending.
                if (page.pageIndex <= 0)
                    page.items.clear();
                // For example, with pageIndex 2 and 10 rows already shown, a 5-row result leaves
                // 15 items. The adapter is then given the same list again before it is told the
                // list changed.
                page.items.addAll(json.List);
                page.listView.setVisibility(View.VISIBLE);
                page.adapter.setItems(page.items);
                page.adapter.notifyDataSetChanged();
            } else if (page.pageIndex == 0) {
                // An empty first page shows an empty list; an empty later page marks no more data.
                page.loadView.setVisibility(View.GONE);
                page.listView.setVisibility(View.VISIBLE);
            } else {
                page.listView.onNoMoreData();
            }
        }
    }
}
