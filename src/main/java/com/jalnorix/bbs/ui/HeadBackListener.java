/*
 * Holds the ArticleActivity only to finish it on a tap; the clicked view is ignored.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/** The article header's back button: closes the article. */
class HeadBackListener implements View.OnClickListener {

    final ArticleActivity activity;

    HeadBackListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
