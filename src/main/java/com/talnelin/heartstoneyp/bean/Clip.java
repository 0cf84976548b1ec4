/*
 * Holds one segment of a segmented video: its address and its length in milliseconds, both fixed
 * at construction.
 */
package com.talnelin.heartstoneyp.bean;

/**
 * 视频分段
 */
public class Clip {
	private String url;
	private long duration;// 毫秒

	public Clip(String url, long duration) {
		this.url = url;
		this.duration = duration;
	}

	public String getUrl() {
		return this.url;
	}

	public long getDuration() {
		return this.duration;
	}
}
