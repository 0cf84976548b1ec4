/*
 * shareInfo is read at tap time, not when the listener is made, so it shares whatever the article
 * has set by then.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

/** The article header's share button: shares what the loaded article gives to share. */
class HeadShareListener implements View.OnClickListener {

    final ArticleActivity activity;

    HeadShareListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.share(activity, activity.shareInfo);
    }
}
