/*
 * Applies a page response for LiBaoTabPage, used both for its first load and for load-more. Page 0
 * replaces the rows and later pages are appended. A non-empty page hides the loading view, shows
 * the list and ends the load-more footer. An empty page shows the empty list on page 0 or the
 * end-of-data footer after it.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class LiBaoTabPageCallback implements ResponseCallback{

    LiBaoTabPageCallback(LiBaoTabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // A null response leaves the loading view up; a failed page ends the loading footer and is
        // asked for again on the next load-more.
        if(json == null){
            if (tabPage.page > 0) {
                tabPage.page--;
            }
            tabPage.listView.onLoadMoreComplete();
        }
        if(json != null){
            if(json.List.size() > 0 ){
                // Page 0 means a first load, so the old rows are dropped; a response of 10 items
                // on page 0 leaves exactly those 10.
                if (tabPage.page <= 0) {
                    tabPage.items.clear();
                }
                tabPage.items.addAll(json.List);
                tabPage.loadView.setVisibility(View.GONE);
                tabPage.listView.setVisibility(View.VISIBLE);
                tabPage.listView.onLoadMoreComplete();
                // The adapter is pointed at the shared list again before it is told to redraw.
                tabPage.adapter.setItems(tabPage.items);
                tabPage.adapter.notifyDataSetChanged();
            }
            else{
                // Only the first page decides whether the empty list replaces the loading view; a
                // later empty page shows the end-of-data footer.
                if (tabPage.page == 0) {
                    tabPage.loadView.setVisibility(View.GONE);
                    tabPage.listView.setVisibility(View.VISIBLE);
                }
                else {
                    tabPage.listView.onNoMoreData();
                }
            }
        }
    }

    final LiBaoTabPage tabPage;
}
