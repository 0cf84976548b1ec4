/*
 * Applies a pull-to-refresh response for LiBaoListFragment. It ends the refresh state and then,
 * for a non-empty response, shows the list and rebinds the adapter. An empty response shows the
 * empty list on page 0 or the end-of-data footer after it. A null response changes nothing more.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class LiBaoListRefreshCallback implements ResponseCallback{

    LiBaoListRefreshCallback(LiBaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoListJson json = (LiBaoListJson) obj;
        // The refresh ends for any response, a failed one too.
        fragment.listView.onRefreshComplete();
        if(json != null){
            if(json.List.size() > 0 ){
                // onRefresh set page to 0, so normally the rows are replaced. If a load-more
                // raised page before this response arrived, the rows are appended instead.
                if (fragment.page <= 0) {
                    fragment.items.clear();
                }
                fragment.items.addAll(json.List);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.adapter.setItems(fragment.items);
                fragment.adapter.notifyDataSetChanged();
            }
            else{
                // Only page 0 swaps the loading view for the empty list; a later empty page shows
                // the end-of-data footer.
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
