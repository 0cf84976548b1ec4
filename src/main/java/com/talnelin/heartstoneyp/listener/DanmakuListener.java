/*
 * Callbacks for a danmaku arriving and for the server refusing authorization.
 */
package com.talnelin.heartstoneyp.listener;

/**
 * 弹幕监听接口
 * 
 *
 */
public interface DanmakuListener {
	
	void onDanmakuAdded();
	void onDanmakuError();
}
