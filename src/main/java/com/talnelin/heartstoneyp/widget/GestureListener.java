/*
 * Receives touch-down position, release, single tap and swipes from GestureView.
 */
package com.talnelin.heartstoneyp.widget;

/**
 * 手势监听接口
 * 
 *
 */
public interface GestureListener {
	
	boolean onDown(int x, int y);

	boolean onRelease();

	boolean onSingleTap();

	boolean onSwipe(int direction, int distance);
}
