/*
 * Shows the first page of post search results in the section's list view. A null or empty result
 * shows a not-found toast and switches SearchActivity to tab 0. Otherwise the returned list
 * becomes section.posts, and an adapter and an item-click listener are bound to it.
 */
package com.jalnorix.bbs.ui;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.ui.adapter.PostAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;

class SearchPostResultCallback implements ResponseCallback{

    final SearchPostSection section;

    SearchPostResultCallback(SearchPostSection section)
    {
        this.section = section;
    }

    @SuppressLint("NewApi")
	@Override
    public void onResponse(Object object) {
        LoadingDialog.dismiss();
        ForumInfoListResponse rsp = (ForumInfoListResponse) object;
        if (rsp == null || rsp.List.size() == 0) {
            Toast.makeText(section.context, "未找到符合搜索条件的帖子", Toast.LENGTH_SHORT).show();
            ((SearchActivity) section.context).showTab(0);
            return;
        }

        // The list view is found in the view from createView, which must already have run.
        section.listView = (ListView)section.view.findViewById(R.id.list);
        section.posts = rsp.List;
        section.adapter = new PostAdapter(section.context, section.posts);
        section.listView.setAdapter(section.adapter);
        // The listener keeps the response, whose list load-more keeps extending.
        section.listView.setOnItemClickListener(new SearchPostItemClickListener(this, rsp));

    }
}
