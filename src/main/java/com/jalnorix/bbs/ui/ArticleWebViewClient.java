/*
 * Bound to an ArticleActivity, whose loadView and webView it reaches directly; every finished page
 * load, later ones included, hides the loading view and shows the web view.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the article in place of the loading view once its page has loaded. */
class ArticleWebViewClient extends WebViewClient {

    final ArticleActivity activity;

    ArticleWebViewClient(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }
}
