package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.db.entity.BBSZone2;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.widget.PullToRefreshView;

class ForumLoadMoreCallback implements ResponseCallback {

    final ForumFooterRefreshListener section;
    private final PullToRefreshView refreshView;

    ForumLoadMoreCallback(ForumFooterRefreshListener section, PullToRefreshView refreshView) {
        this.section = section;
        this.refreshView = refreshView;
    }

    @Override
    public void onResponse(Object object) {
        LoadingDialog.dismiss();
        BBSZone2 level2 = (BBSZone2) object;
        if (level2 == null || level2.List.size() == 0) {
            Toast.makeText(section.section.context, "没有更多数据", Toast.LENGTH_SHORT).show();
            refreshView.onFooterRefreshComplete();
        } else {
            section.section.gridView.setSelection(section.section.gridView.getCount());
            section.section.forums.addAll(level2.List);
            section.section.adapter.setList(section.section.forums);
            section.section.adapter.notifyDataSetChanged();
            refreshView.onFooterRefreshComplete();
        }
    }
}
