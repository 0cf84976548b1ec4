/*
 * Applies one loaded page of a user's topics to UserArticlesActivity: page 0 replaces the list,
 * later pages are appended, and a null or empty result either shows the empty view or steps page
 * back.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.common.AppHelper;

class UserArticlesCallback implements ResponseCallback<ForumInfoListResponse> {

    final UserArticlesActivity activity;

    UserArticlesCallback(UserArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ForumInfoListResponse response) {
        LoadingDialog.dismiss();
        activity.response = response;
        if (activity.response == null || activity.response.List.size() == 0) {
            if (activity.page == 0) {
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyView.setMessage("暂时没有主题");
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                // UserArticlesRefreshListener raised page before this load, so lowering it again
                // makes the next pull ask for the same page.
                AppHelper.showToast(activity.context, "没有更多数据了");
                activity.page--; // back to last page
            }
        } else {
            if (activity.page == 0) {
                activity.articles.clear();
                activity.articles.addAll(activity.response.List);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.articles.addAll(activity.response.List);
            }

            activity.adapter.notifyDataSetChanged();
        }

        // Runs in every case, empty results included, so the pull-to-refresh indicator always
        // stops.
        activity.refreshView.onRefreshComplete();
    }

}
