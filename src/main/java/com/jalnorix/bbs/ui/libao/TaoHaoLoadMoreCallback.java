package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

import java.util.List;

/**
 * Handles load-more replies for the tao list. Appends a page, or replaces items when page <= 0.
 */
class TaoHaoLoadMoreCallback implements ResponseCallback {

    final TaoHaoListFragment fragment;

    TaoHaoLoadMoreCallback(TaoHaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        LiBaoListJson response = (LiBaoListJson) result;
        // A failed page ends the loading footer and is asked for again on the next load-more.
        if (response == null) {
            if (fragment.page > 0)
                fragment.page--;
            fragment.listView.onLoadMoreComplete();
        }
        if (response != null) {
            List<LiBaoListInfo> list = response.List;
            if (list.size() > 0) {
                // page 0 (first load) replaces the list. Later pages, for example 2, are
                // appended.
                if (fragment.page <= 0)
                    fragment.items.clear();
                fragment.items.addAll(list);
                fragment.loadView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.listView.onLoadMoreComplete();
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // An empty page 0 hides the loading view. An empty later page marks
                // the end of data.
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
