/*
 * Shows the first page of forum search results. A null or empty result shows a not-found toast and
 * leaves the grid untouched. Otherwise the grid is found in the section's view, and the returned
 * list becomes section.forums. An adapter over that list is bound to the grid.
 */
package com.jalnorix.bbs.ui;

import android.widget.GridView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.BBSZone2;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.ui.adapter.ForumAdapter;
import com.jalnorix.bbs.ui.adapter.ForumAdapter.ForumGridAdapter;
import com.jalnorix.bbs.widget.LoadingDialog;

class SearchForumResultCallback implements ResponseCallback {

    final SearchForumSection section;

    SearchForumResultCallback(SearchForumSection section) {
        this.section = section;
    }

    @Override
    public void onResponse(Object object) {
        LoadingDialog.dismiss();
        BBSZone2 level2 = (BBSZone2) object;
        if (level2 == null || level2.List.size() == 0) {
            // Returning early means gridView and adapter stay unset for this section.
            Toast.makeText(section.context, "未找到符合搜索条件的版块", Toast.LENGTH_SHORT).show();
            return;
        }

        section.gridView = (GridView) section.view.findViewById(R.id.gridview);
        // ForumLoadMoreCallback appends later pages to this same list.
        section.forums = level2.List;
        // ForumGridAdapter is an inner class, so it needs a ForumAdapter instance to create it.
        section.adapter = new ForumAdapter(section.context, null).new ForumGridAdapter(section.forums);
        section.gridView.setAdapter(section.adapter);

    }
}
