/*
 * Applies one loaded page of a user's forums to UserForumActivity's pull-to-refresh grid: page 0
 * replaces the list, later pages are appended, and a null or empty result shows the empty view on
 * page 0 or steps page back on a later page.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.common.AppHelper;

class UserForumCallback implements ResponseCallback<UserForumResponse> {

    final UserForumActivity activity;

    UserForumCallback(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UserForumResponse response) {
        LoadingDialog.dismiss();
        activity.response = response;
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity.emptyView.setMessage("暂时没有入驻");
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.gridView.setVisibility(View.GONE);
            } else {
                AppHelper.showToast(activity.context, "没有更多数据了");
                // Undoes the increment UserForumRefreshListener made before loading, so the next
                // pull requests this page again.
                activity.page--;
            }
        } else {
            if (activity.page == 0) {
                activity.forums.clear();
                activity.forums.addAll(activity.response.List);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.forums.addAll(activity.response.List);
            }
            activity.adapter.notifyDataSetChanged();
        }

        // The grid itself is the pull-to-refresh view here, so it is told in every case that the
        // refresh has ended.
        activity.gridView.onRefreshComplete();
    }

}
