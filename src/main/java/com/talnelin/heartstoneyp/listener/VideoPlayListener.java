/*
 * Fired on every start call of the player controller.
 */
package com.talnelin.heartstoneyp.listener;

/**
 * 视频播放监听接口
 * 
 *
 */
public interface VideoPlayListener {
	
	void onPlayStateChanged();
}
