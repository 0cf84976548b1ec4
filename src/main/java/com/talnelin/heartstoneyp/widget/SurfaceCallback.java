/*
 * Records the danmaku surface size whenever it changes.
 */
package com.talnelin.heartstoneyp.widget;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
	final DanmakuView view;

	SurfaceCallback(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		view.viewWidth = width;
		view.viewHeight = height;
		// Ten rows fill the height, e.g. 72 px each at 720; lanes and stacks step by this.
		view.lineHeight = height/10;
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		
	}
}
