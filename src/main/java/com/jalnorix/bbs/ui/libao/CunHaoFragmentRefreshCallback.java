/*
 * Applies the page-0 response started by the fragment's onRefresh to the fragment's items, list
 * and adapter.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Handles refresh responses. The refresh indicator ends for any response, a failed one too.
 */
class CunHaoFragmentRefreshCallback implements ResponseCallback {

    final CunHaoFragment fragment;

    CunHaoFragmentRefreshCallback(CunHaoFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        fragment.listView.onRefreshComplete();
        if (json != null) {
            if (json.List.size() > 0) {
                // After onRefresh pageIndex is 0, so the old items are dropped. If a load-more has
                // moved the index on before this response arrives, the new items are appended
                // instead.
                if (fragment.pageIndex <= 0)
                    fragment.items.clear();
                fragment.items.addAll(json.List);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            } else if (fragment.pageIndex == 0) {
                fragment.loadView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.items.clear();
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();

            } else {
                // Reached only when an empty result arrives while pageIndex is above 0.
                fragment.listView.onNoMoreData();
            }

        }
    }
}
