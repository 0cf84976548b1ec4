/*
 * Downloads an image in the background and shows it in ImageViewActivity's WebView. loadHtml
 * decodes the bytes into activity.imageBitmap for the save button, and returns HTML that centres
 * an img tag for the same URL. showHtml loads that HTML, installs ImageWebViewClient and swaps the
 * loading view for the WebView.
 */
package com.jalnorix.bbs.ui;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.jalnorix.lib.net.HttpLoader;

class HtmlImageLoadTask extends AsyncTask{
	
	final ImageViewActivity activity;
	
	HtmlImageLoadTask(ImageViewActivity activity)
	{
		this.activity = activity;
	}

	protected String loadHtml(String... params)
	{
		HttpLoader loader = new HttpLoader(activity, params[0]);
        byte[] data=loader.load();
        activity.imageBitmap= BitmapFactory.decodeByteArray(data,0,data.length);

        // The URL is HTML-encoded so a quote in it cannot end the src attribute. The link target
        // "img" is what ImageWebViewClient matches to close the screen.
        return "<table width='100%' height='100%'><tr><td align='center'><a href='img'><img src='"+TextUtils.htmlEncode(params[0])+"'/></a></td></tr></table>";
	}
	

	protected void showHtml(String html)
	{
		activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The client is set after loading starts, and it handles only later navigations, such as a
        // tap on the image link.
        activity.webView.setWebViewClient(new ImageWebViewClient(this));
		activity.webView.setVisibility(View.VISIBLE);
        activity.loadView.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object... params) {

		return loadHtml((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showHtml((String)result);
	}
	
}
