/*
 * Subclasses the forum module's article screen only to scale the web view's text by the font_size
 * setting.
 */
package com.liux.app;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalnorix.dotalegend.app.R;
import com.liux.app.util.Config;

import java.util.Arrays;

/**
 * The article viewer that the app's lists and pages open (extras "url" and "isShowLikeFavorite"):
 * the forum module's viewer, which shows the page at the extra "url", in the settings' font size. It
 * has no like or favourite buttons, so "isShowLikeFavorite" changes nothing.
 */
public class ArticleActivity2 extends com.jalnorix.bbs.ui.ArticleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, since it sets the layout that holds the webView looked up
		// below; the setting is read once, so a change shows on the next opening.
		super.onCreate(savedInstanceState);
		// small, normal and large show the page's text at 75, 100 and 125 percent
		int size = Arrays.asList(getResources().getStringArray(R.array.font_size_keys))
				.indexOf(Config.getInstance().getString("font_size", "normal"));
		((WebView) findViewById(R.id.webView)).getSettings().setTextZoom(75 + 25 * size);
	}
}
