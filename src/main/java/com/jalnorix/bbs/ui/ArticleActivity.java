/*
 * Shows one article in a WebView. onCreate reads the url, title and position extras, wires the
 * header buttons, sets up the WebView with JavaScript on, and then starts ArticleLoadTask. That
 * task reads and writes this activity's package-private fields (webView, loadView, loadText,
 * loader, url, title, shareInfo), so these must be set before it runs.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.net.HttpLoader;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

public class ArticleActivity extends BaseActivity {
	WebView webView;
	RelativeLayout loadView;
	TextView loadText;
    HttpLoader loader;
	Context context;
	String url;
	String title;
    private ImageView headBack;
    private ImageView headShare;
    private TextView headTitle;

    /**
     * Stays empty until ArticleLoadTask parses a page, which then fills its title, text, images
     * and URL.
     */
    ShareInfoEntity shareInfo=new ShareInfoEntity();
    private int position;

    private void bindHeader() {
        headBack = (ImageView) findViewById(R.id.headview_back);
        headShare=(ImageView)findViewById(R.id.headview_share);
        headTitle=(TextView)findViewById(R.id.headview_title);

        headBack.setOnClickListener(new HeadBackListener(this));
        headShare.setOnClickListener(new HeadShareListener(this));

	}

    private void loadArticle() {
        new ArticleLoadTask(this).execute();
    }
	
	private void initWebView()
	{
		loadView = (RelativeLayout)findViewById(R.id.loadview);
		loadText = (TextView)findViewById(R.id.loadview_text);
		
		webView = (WebView)findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		// JavaScript must be on because the page shell loads jQuery, a lazy-load plugin and app.js
		// from the assets.
		settings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new ArticleWebViewClient(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		
		context = this;
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
        // Gives -1 when the intent has no "position" extra.
        position = getIntent().getIntExtra("position", -1);
		bindHeader();
		
		// initWebView must run before loadArticle, because the task's onPreExecute uses webView,
		// loadView and loadText, which are null until they are found here.
		initWebView();
		loadArticle();
	}

}
