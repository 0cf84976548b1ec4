/*
 * Applies a page response for LiBaoListFragment, used both for its first load and for load-more.
 * Page 0 replaces the rows and later pages are appended. A non-empty page hides the loading view
 * and shows the list; an empty later page shows the end-of-data footer.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class LiBaoListLoadMoreCallback implements ResponseCallback{

    LiBaoListLoadMoreCallback(LiBaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // A failed page ends the loading footer and is asked for again on the next load-more.
        if(json == null){
            // Undoes the increment from onLoadMore so the same page is asked for next time. For
            // example, a failed page 3 sets page back to 2, and the next load-more asks for 3
            // again.
            if (fragment.page > 0) {
                fragment.page--;
            }
            fragment.listView.onLoadMoreComplete();
        }
        if(json != null){
            if(json.List.size() > 0 ){
                // Page 0 means a first load, so the old rows are dropped before adding.
                if (fragment.page <= 0) {
                    fragment.items.clear();
                }
                fragment.items.addAll(json.List);
                fragment.loadView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.listView.onLoadMoreComplete();
                // The fragment's list is set on the adapter again before it is told to redraw.
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            }
            else{
                // An empty first page swaps the loading view for the empty list, and an empty
                // later page marks the end of data.
                if (fragment.page == 0) {
                    fragment.loadView.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.listView.onNoMoreData();
                }
            }
        }
    }

    final LiBaoListFragment fragment;
}
