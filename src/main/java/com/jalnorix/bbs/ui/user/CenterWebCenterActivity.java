/*
 * Shows a web page in a WebView with JavaScript enabled and hands its navigation to
 * CenterWebViewClient. That client receives this activity, so it can reach the activity's fields
 * and playAudio.
 */
package com.jalnorix.bbs.ui.user;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

/**
 * A page of the user centre ("url"), whose tq:// links CenterWebViewClient turns into the app's
 * own actions. "isAccountPage" marks the login page itself.
 */
public class CenterWebCenterActivity extends BaseActivity {
	WebView webView;
	View topBar;
	boolean isAccountPage;
	String uploadImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_center_web);
		topBar = findViewById(R.id.header);
		((MyHeaderChildLayout) topBar).setTitleText(getString(R.string.center_title));
		// Read before the client is created, so CenterWebViewClient can consult it from the first
		// page load; the value is false when the extra is absent.
		isAccountPage = getIntent().getBooleanExtra("isAccountPage", false);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CenterWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/** Plays the sound at the url. */
	void playAudio(String url) {
		// Each call makes a new player, and playback starts only once asynchronous preparation
		// completes. Errors thrown while setting the source or starting preparation are logged
		// rather than raised; errors after preparation begins are not caught here.
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(url);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			AppHelper.log("CenterWebCenterActivity", "cannot play " + url + ": " + e);
		}
	}
}
