/*
 * Hands a VideoView's surface to its player once the surface exists; with no player set yet the
 * surface is not passed on, and size changes and destruction are ignored.
 */
package com.talnelin.heartstoneyp.widget;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoView view;

	VideoSurfaceCallback(VideoView videoview) {
		view = videoview;
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// The player draws on this surface from its next start.
		if (view.player != null)
			view.player.setSurfaceHolder(surfaceholder);
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}
}
