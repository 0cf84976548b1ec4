/*
 * Applies a pull-to-refresh response for LiBaoTabPage. It ends the refresh state, then replaces
 * the rows with a non-empty first page, or shows the empty list or the end-of-data footer for an
 * empty one.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class LiBaoTabRefreshCallback implements ResponseCallback{
    LiBaoTabRefreshCallback(LiBaoTabPage tabPage) {
        this.tabPage = tabPage;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // The refresh ends for any response, a failed one too.
        tabPage.listView.onRefreshComplete();
        if(json != null){
            if(json.List.size() > 0 ){
                // onRefresh reset page to 0, so normally the old rows are dropped. If a load-more
                // raised page before this response came, the rows are appended instead.
                if (tabPage.page <= 0) {
                    tabPage.items.clear();
                }
                tabPage.items.addAll(json.List);
                // loadView is left as it is for a non-empty response; this callback hides it only
                // when page 0 comes back empty.
                tabPage.listView.setVisibility(View.VISIBLE);
                tabPage.adapter.setItems(tabPage.items);
                tabPage.adapter.notifyDataSetChanged();
            }
            else{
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
