/*
 * Applies one loaded page of a user's replies to UserCommentArticlesActivity. A null or empty
 * result shows the empty view on page 0, and on a later page it toasts and steps page back,
 * undoing the increment the refresh listener made before loading.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.common.AppHelper;

class UserCommentArticlesCallback implements ResponseCallback<ForumInfoListResponse> {

    final UserCommentArticlesActivity activity;

    UserCommentArticlesCallback(UserCommentArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ForumInfoListResponse response) {
        LoadingDialog.dismiss();
        activity.response = response;
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity.emptyView.setMessage("暂时没有回复");
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                AppHelper.showToast(activity.context, "没有更多数据了");
                activity.page--;
            }
        } else {
            // Page 0 clears first so a reload replaces the list; later pages are only appended.
            if (activity.page == 0) {
                activity.articles.clear();
                activity.emptyView.setVisibility(View.GONE);
            }
            activity.articles.addAll(activity.response.List);
            activity.adapter.notifyDataSetChanged();
        }

        // Runs in every case so the pull indicator always stops.
        activity.refreshView.onRefreshComplete();
    }

}
