package com.talnelin.heartstoneyp.player;

import android.content.Context;
import android.view.SurfaceHolder;

import com.talnelin.heartstoneyp.listener.VideoPlayListener;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Metadata;

import java.io.IOException;

public class PlayerController implements MediaPlayer.OnCompletionListener {
	private MediaPlayer mediaPlayer;
	private String[] urls;
	private long[] durations;
	private long totalDuration;// 视频总时长
	private long baseOffset;

	private boolean prepared, started;

	private int segmentCount;// 视频分段数
	private int segment;// 正在播放的分段
	private SurfaceHolder surfaceHolder;
	private VideoPlayListener playListener;

	public PlayerController(Context context) {
		this.mediaPlayer = new MediaPlayer(context);
		this.mediaPlayer.setOnCompletionListener(this);
	}

	public void setPlayListener(VideoPlayListener listener) {
		this.playListener = listener;
	}

	public long getBufferProgress() {
		return 0;
	}

	public void setSurfaceHolder(SurfaceHolder sh) {
		this.surfaceHolder = sh;
	}

	/**
	 * Both arrays are kept by reference. totalDuration is their sum, e.g. {1000, 2500} gives 3500;
	 * baseOffset restarts at 0.
	 */
	public void setSegments(String[] urls, long[] durations) {
		this.urls = urls;
		this.durations = durations;
		this.totalDuration = 0;
		this.baseOffset = 0;
		this.segmentCount = urls.length;

		for (int i = 0; i < durations.length; i++) {
			totalDuration += durations[i];
		}
		open(0);
	}

	/**
	 * Prepares one segment; prepared stays false when it can't be read.
	 */
	private void open(int index) {
		this.segment = index;
		this.prepared = false;
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(urls[index]);
			mediaPlayer.prepare();
			this.prepared = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A finished segment hands on to the next one, whose positions count on from its end.
	 */
	public void onCompletion(android.media.MediaPlayer mp) {
		if (segment + 1 < segmentCount) {
			stop();
			baseOffset += durations[segment];
			open(segment + 1);
			start();
		}
	}

	/**
	 * Null until prepared.
	 */
	public Metadata getMetadata() {
		return prepared ? this.mediaPlayer.getMetadata() : null;
	}

	public long getDuration() {
		return this.totalDuration;
	}

	/**
	 * The clips before the current one plus the position in it.
	 */
	public long getPosition() {
		return baseOffset + mediaPlayer.getCurrentPosition();
	}

	/**
	 * The surface is handed over only on the first start after stop(); the listener, when one is
	 * set, fires on every call.
	 */
	public void start() {
		if (!started) {
			mediaPlayer.setDisplay(surfaceHolder);
			started = true;
		}
		if (playListener != null)
			playListener.onPlayStateChanged();
		mediaPlayer.start();
	}

	public void stop() {
		this.started = false;
		if (this.prepared)
			mediaPlayer.stop();
	}
}
