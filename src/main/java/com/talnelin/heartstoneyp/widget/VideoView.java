/*
 * SurfaceView for video that forwards queries and setup to a PlayerController held in the public
 * player field, which callers assign. Each query returns 0 or null while no player is set, and
 * setDataSegments does nothing then. The surface is made transparent and given a
 * VideoSurfaceCallback.
 */
package com.talnelin.heartstoneyp.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.talnelin.heartstoneyp.bean.Clip;
import com.talnelin.heartstoneyp.listener.VideoPlayListener;
import com.talnelin.heartstoneyp.player.PlayerController;

import io.vov.vitamio.Metadata;

/**
 * 视频显示控件
 * 
 */
public class VideoView extends SurfaceView {

	boolean prepared = false;
	public PlayerController player;

	boolean playing = false;
	int videoWidth = 0;
	int videoHeight = 0;
	boolean released = false;
	private VideoPlayListener playListener;

	public VideoView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.prepared = false;
		this.playing = false;
		this.videoWidth = 0;
		this.videoHeight = 0;
		this.released = false;
		super.getHolder().setFormat(PixelFormat.TRANSPARENT);
		super.getHolder().addCallback(new VideoSurfaceCallback(this));
	}

	// 获取缓冲进度
	public long getBufferProgress() {
		long progress = 0;
		if (this.player != null)
			progress = this.player.getBufferProgress();
		return progress;
	}

	// 获取视频元数据
	public Metadata getMetadata() {
		if (this.player != null)
			return this.player.getMetadata();
		return null;
	}

	// 返回视频总时长
	public long getVideoDuration() {
		long duration = 0;
		if (this.player != null)
			duration = this.player.getDuration();
		return duration;
	}

	// 获取视频播放位置
	public long getVideoPosition() {
		long position = 0;
		if (this.player != null)
			position = this.player.getPosition();
		return position;
	}

	// 设置视频数据
	public void setDataSegments(Clip[] clips) {
		if (this.player != null) {
			// Clips become two parallel arrays, index i being clip i; setSegments then opens
			// segment 0 at once.
			String[] urls = new String[clips.length];
			long[] durations = new long[clips.length];
			for (int i = 0; i < clips.length; i++) {
				urls[i] = clips[i].getUrl();
				durations[i] = clips[i].getDuration();
			}
			this.player.setSegments(urls, durations);
		}
	}

	// 设置视频播放监听器
	public void setOnVideoPlayEvent(VideoPlayListener videoplayEvent) {
		this.playListener = videoplayEvent;
		// A player assigned after this call does not get the listener from here.
		if (this.player != null)
			this.player.setPlayListener(videoplayEvent);
	}
}
