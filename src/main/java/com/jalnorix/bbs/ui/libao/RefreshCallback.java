/*
 * Handles the reply to ClaimListFragment's pull-down refresh. After the indicator ends, a
 * non-empty list replaces items when page is 0 or less, is appended otherwise, and goes to the
 * adapter. An empty list hides the loading view at page 0 and signals no more data otherwise. A
 * null reply does nothing more.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

import java.util.List;

class RefreshCallback implements ResponseCallback {
    final ClaimListFragment fragment;

    RefreshCallback(ClaimListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        LiBaoListJson response = (LiBaoListJson) result;
        // The refresh indicator ends for any reply, a failed one too.
        fragment.listView.onRefreshComplete();
        if (response != null) {
            List<LiBaoListInfo> list = response.List;
            if (list.size() > 0) {
                // onRefresh sets page to 0 first, so this normally replaces the list.
                if (fragment.page <= 0)
                    fragment.items.clear();
                fragment.items.addAll(list);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            } else {
                if (fragment.page == 0) {
                    fragment.loadView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                } else {
                    fragment.listView.onNoMoreData();
                }
            }
        }
    }
}
