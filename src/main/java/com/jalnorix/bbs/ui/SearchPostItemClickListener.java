/*
 * Opens ForumInfoActivity2 for a tapped post in the search results.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnorix.bbs.http.response.ForumInfoListResponse;

class SearchPostItemClickListener implements OnItemClickListener {

    final SearchPostResultCallback callback;
    private final ForumInfoListResponse rsp;

    SearchPostItemClickListener(SearchPostResultCallback callback
            , ForumInfoListResponse rsp) {
        this.callback = callback;
        this.rsp = rsp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(callback.section.context, ForumInfoActivity2.class);
        // rsp.List is the same list as section.posts, which load-more appends to, so the positions
        // of later pages still resolve to the right post id.
        intent.putExtra("id", rsp.List.get(position).Id);
        callback.section.context.startActivity(intent);
    }
}
