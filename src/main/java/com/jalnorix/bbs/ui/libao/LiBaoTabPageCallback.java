package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * Merges one page into the tab's items: page 0 or less replaces, later pages append. The loading
 * view is hidden once any data arrives.
 */
class LiBaoTabPageCallback implements ResponseCallback{

    LiBaoTabPageCallback(LiBaoTabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // A null response is ignored, so the loading view stays up.
        if(json != null){
            if(json.List.size() > 0 ){
                if (tabPage.page <= 0) {
                    tabPage.items.clear();
                }
                tabPage.items.addAll(json.List);
                tabPage.loadView.setVisibility(View.GONE);
                tabPage.listView.setVisibility(View.VISIBLE);
                tabPage.listView.onLoadMoreComplete();
                tabPage.adapter.setItems(tabPage.items);
                tabPage.adapter.notifyDataSetChanged();
            }
            else{
                // An empty first page reveals the empty list; an empty later page marks the end of
                // data.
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
