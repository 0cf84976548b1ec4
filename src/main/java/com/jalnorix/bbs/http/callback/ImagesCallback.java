/*
 * All paths arrive at once, in one array, in a single call.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives the paths of the pictures once they are ready to upload.
 */
public interface ImagesCallback {
	void onImagesReady(String[] urls);
}
