/*
 * Keeps the image WebView from navigating, and closes the viewer when the image link is followed.
 */
package com.jalnorix.bbs.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageWebViewClient extends WebViewClient{

	final HtmlImageLoadTask loadTask;

	ImageWebViewClient(HtmlImageLoadTask loadTask)
	{
		this.loadTask = loadTask;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.equals("img")) {
            this.loadTask.activity.finish();
        }
		// Returning true for every URL keeps the WebView on the generated page.
		return true;
	}
}
