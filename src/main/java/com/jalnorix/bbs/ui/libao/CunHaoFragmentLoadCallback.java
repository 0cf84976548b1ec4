package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Handles first-page and load-more responses for CunHaoFragment. A null response ends the load-more
 * state and steps back a page.
 */
class CunHaoFragmentLoadCallback implements ResponseCallback {

    final CunHaoFragment fragment;

    CunHaoFragmentLoadCallback(CunHaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // A failed page ends the loading footer and is asked for again on the next load-more.
        if (json == null) {
            if (fragment.pageIndex > 0)
                fragment.pageIndex--;
            fragment.listView.onLoadMoreComplete();
        }
        if (json != null)
            if (json.List.size() > 0) {
                // Page 0 replaces items; later pages append.
                if (fragment.pageIndex <= 0)
                    fragment.items.clear();
                fragment.items.addAll(json.List);
                fragment.loadView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.listView.onLoadMoreComplete();
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.pageIndex == 0) {
                // An empty first page clears items and keeps the list visible. An empty later page
                // marks no more data.
                fragment.loadView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.items.clear();
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();

            } else {
                fragment.listView.onNoMoreData();
            }
    }
}
