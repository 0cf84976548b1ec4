package com.talnelin.heartstoneyp.player;

import android.view.SurfaceHolder;

import com.talnelin.heartstoneyp.listener.VideoPlayListener;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.a_2;

public class PlayerController {
	private MediaPlayer mediaPlayer;
	private String[] urls;
	private long[] durations;
	private long totalDuration;// 视频总时长
	private long baseOffset;

	private boolean prepared, started;

	private int segmentCount;// 视频分段数
	private SurfaceHolder surfaceHolder;
	private VideoPlayListener playListener;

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
		for (int i = 0; i < urls.length; i++) {
		}
		for (int j = 0; j < durations.length; j++) {
		}
		this.urls = urls;
		this.durations = durations;
		this.totalDuration = 0;
		this.baseOffset = 0;
		this.segmentCount = urls.length;

		for (int i = 0; i < durations.length; i++) {
			totalDuration += durations[i];
		}
	}

	/**
	 * Null until prepared.
	 */
	public a_2 getMetadata() {
		return prepared ? this.mediaPlayer.b() : null;
	}

	public long getDuration() {
		return this.totalDuration;
	}

	/**
	 * When the player's own duration equals baseOffset, the raw position is returned without
	 * adding the offset.
	 */
	public long getPosition() {
		if (mediaPlayer.getDuration() == baseOffset)
			return mediaPlayer.getCurrentPosition();
		return baseOffset + mediaPlayer.getCurrentPosition();
	}

	/**
	 * The surface is handed over only on the first start after stop(); the listener fires on every
	 * call.
	 */
	public void start() {
		if (!started) {
			mediaPlayer.a(surfaceHolder);
			started = true;
		}
		playListener.onPlayStateChanged();
		mediaPlayer.a();
	}

	public void stop() {
		this.started = false;
		if (this.prepared)
			mediaPlayer.c();
	}
}
