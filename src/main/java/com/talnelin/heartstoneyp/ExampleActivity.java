/*
 * Hosts a segmented video with a danmaku layer over it and two status lines below, all built in
 * code. onCreate turns the parallel "urls" and "durations" extras into clips, makes this activity
 * the listener of both views, and starts the danmaku client with the video's total length in
 * seconds. A main-thread runnable refreshes the video status every second until onDestroy removes
 * it, after which the danmaku client and the player stop. Playback begins only in surfaceCreated.
 */
package com.talnelin.heartstoneyp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelin.heartstoneyp.bean.Clip;
import com.talnelin.heartstoneyp.listener.DanmakuListener;
import com.talnelin.heartstoneyp.listener.VideoPlayListener;
import com.talnelin.heartstoneyp.player.PlayerController;
import com.talnelin.heartstoneyp.widget.DanmakuView;
import com.talnelin.heartstoneyp.widget.VideoView;

/**
 * 示例宿主：分段视频上叠弹幕，下面两行状态。
 * Extras: "server" (the danmaku server's ws:// address), "vid" (the video id), "urls" and
 * "durations" (the clips, durations in ms).
 */
public class ExampleActivity extends Activity implements DanmakuListener, VideoPlayListener, SurfaceHolder.Callback {
	public VideoView video;
	public DanmakuView danmaku;
	private TextView danmakuStatus;
	private TextView videoStatus;
	private final Handler ticker = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself every 1000 ms, so a single run keeps the status line updating;
	 * removeCallbacks in onDestroy ends the chain.
	 */
	private final Runnable progress = new Runnable() {
		public void run() {
			onPlayStateChanged();
			ticker.postDelayed(this, 1000);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String[] urls = intent.getStringArrayExtra("urls");
		long[] durations = intent.getLongArrayExtra("durations");
		// urls and durations are read as parallel arrays; durations needs at least as many entries
		// as urls.
		Clip[] clips = new Clip[urls.length];
		for (int i = 0; i < urls.length; i++)
			clips[i] = new Clip(urls[i], durations[i]);

		video = new VideoView(this, null);
		video.player = new PlayerController(this);
		video.setOnVideoPlayEvent(this);
		video.setDataSegments(clips);
		video.getHolder().addCallback(this);
		danmaku = new DanmakuView(this, null);
		danmaku.setOnDanmakuEvent(this);

		FrameLayout screen = new FrameLayout(this);
		screen.addView(video);
		screen.addView(danmaku);
		danmakuStatus = new TextView(this);
		videoStatus = new TextView(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the video area take all the height the two status lines
		// leave.
		root.addView(screen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(danmakuStatus);
		root.addView(videoStatus);
		setContentView(root);

		// The duration is in ms, so integer division gives whole seconds: 95500 ms is sent as
		// "95".
		danmaku.start(intent.getStringExtra("server"), intent.getStringExtra("vid"),
				String.valueOf(video.getVideoDuration() / 1000));
		// Running it once directly fills the status at once and starts the one-second chain.
		progress.run();
	}

	protected void onDestroy() {
		ticker.removeCallbacks(progress);
		danmaku.stop();
		video.player.stop();
		super.onDestroy();
	}

	public void onDanmakuAdded() {
		danmakuStatus.setText("danmaku received: " + danmaku.getCount());
	}

	public void onDanmakuError() {
		danmakuStatus.setText("danmaku server refused the auth");
	}

	/** The video starts once its surface is there, which VideoSurfaceCallback has handed to the player. */
	public void surfaceCreated(SurfaceHolder holder) {
		video.player.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void onPlayStateChanged() {
		videoStatus.setText("video " + video.getVideoPosition() + " / " + video.getVideoDuration() + " ms");
	}
}
