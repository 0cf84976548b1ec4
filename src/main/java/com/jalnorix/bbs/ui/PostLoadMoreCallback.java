/*
 * Takes the next page of post search results. A null or empty page shows a no-more-data toast.
 * Otherwise the posts are appended to the section's list and the adapter is refreshed. The footer
 * spinner is stopped either way.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class PostLoadMoreCallback implements ResponseCallback{

    final PostFooterRefreshListener listener;

    PostLoadMoreCallback(PostFooterRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object object) {
        LoadingDialog.dismiss();
        ForumInfoListResponse rsp = (ForumInfoListResponse) object;
        if (rsp == null || rsp.List.size() == 0) {
            Toast.makeText(listener.section.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            listener.section.refreshView.onFooterRefreshComplete();
        } else {
            // section.posts is the list from the first response, so SearchPostItemClickListener
            // also sees the appended items by position.
            listener.section.posts.addAll(rsp.List);
            listener.section.adapter.setData(listener.section.posts);
            listener.section.adapter.notifyDataSetChanged();
            listener.section.refreshView.onFooterRefreshComplete();
        }
    }
}
