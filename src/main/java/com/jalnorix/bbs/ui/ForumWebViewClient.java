/*
 * Every link tap is handled here and true is returned, so the WebView itself never navigates away
 * from the topic.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.common.AppHelper;

/**
 * Links in a topic's body: a picture opens in the image viewer, any other link in the browser.
 */
class ForumWebViewClient extends WebViewClient {

    final ForumInfoActivity2 activity;

    ForumWebViewClient(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is lowercased first, so "A.JPG?w=1" matches; the extension must end the path,
        // with only a query or fragment after it, so "a.png/b" goes to the browser.
        if (url.toLowerCase().matches(".*\\.(png|jpe?g|gif)([?#].*)?")) {
            activity.startActivity(new Intent(activity, ImageViewActivity.class).putExtra("url", url));
        } else {
            AppHelper.openWebPage(activity, url, activity.threadTitle);
        }
        return true;
    }
}
