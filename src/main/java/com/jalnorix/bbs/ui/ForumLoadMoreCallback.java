/*
 * Takes the next page of forum search results. A null or empty page shows a no-more-data toast.
 * Otherwise the forums are appended to the section's shared list, and the adapter is re-bound and
 * refreshed. The loading dialog is dismissed and the footer spinner stopped in every case.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.db.entity.BBSZone2;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

class ForumLoadMoreCallback implements ResponseCallback {

    final ForumFooterRefreshListener listener;
    private final PullToRefreshView refreshView;

    ForumLoadMoreCallback(ForumFooterRefreshListener listener, PullToRefreshView refreshView) {
        this.listener = listener;
        this.refreshView = refreshView;
    }

    @Override
    public void onResponse(Object object) {
        LoadingDialog.dismiss();
        BBSZone2 level2 = (BBSZone2) object;
        if (level2 == null || level2.List.size() == 0) {
            Toast.makeText(listener.section.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            // The footer spinner is stopped in both branches, or it would keep spinning.
            refreshView.onFooterRefreshComplete();
        } else {
            // Runs before the append, so the old count is the index of the first new item, and the
            // grid lands on it.
            listener.section.gridView.setSelection(listener.section.gridView.getCount());
            listener.section.forums.addAll(level2.List);
            listener.section.adapter.setList(listener.section.forums);
            listener.section.adapter.notifyDataSetChanged();
            refreshView.onFooterRefreshComplete();
        }
    }
}
