/*
 * Opens the main post author's profile when tapped. The author id is stored as a string and parsed
 * to an int, so an id that is not numeric throws NumberFormatException.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;

class AuthorClickListener implements View.OnClickListener {

    AuthorClickListener(ForumInfoActivity2 activity, ArticleInfoResponse res) {
        this.activity = activity;
        this.response = res;
    }

    final ForumInfoActivity2 activity;
    private final ArticleInfoResponse response;

    @Override public void onClick(View v) {
        AppHelper.showUserInfo(activity, Integer.parseInt(response.MainPost.Author.Id));

    }
}
