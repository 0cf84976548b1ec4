package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Handles first-page and load-more responses. A null response ends the load-more state and
 * steps back a page.
 */
class TaoHaoLoadCallback implements ResponseCallback {

    final TaoHaoPage page;

    TaoHaoLoadCallback(TaoHaoPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // A failed page ends the loading footer and is asked for again on the next load-more.
        if (json == null) {
            if (page.pageIndex > 0)
                page.pageIndex--;
            page.listView.onLoadMoreComplete();
        }
        if (json != null)
            if (json.List.size() > 0) {
                // Page 0 replaces the items; later pages append.
                if (page.pageIndex <= 0)
                    page.items.clear();
                page.items.addAll(json.List);
                page.loadView.setVisibility(View.GONE);
                page.listView.setVisibility(View.VISIBLE);
                page.listView.onLoadMoreComplete();
                page.adapter.setItems(page.items);
                page.adapter.notifyDataSetChanged();
            } else if (page.pageIndex == 0) {
                // An empty first page hides the loading view and shows an empty list. An empty
                // later page marks no more data.
                page.loadView.setVisibility(View.GONE);
                page.listView.setVisibility(View.VISIBLE);
            } else {
                page.listView.onNoMoreData();
            }
    }
}
