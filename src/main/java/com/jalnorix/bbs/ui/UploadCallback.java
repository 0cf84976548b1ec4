/*
 * Continues a submission once images are ready. If hasImages is set or no urls came back, the post
 * is published with no image ids; otherwise the urls are uploaded.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ImagesCallback;

class UploadCallback implements ImagesCallback {
    final SubmitClickListener listener;

    UploadCallback(SubmitClickListener l) {
        listener = l;
    }

    @Override
    public void onImagesReady(String[] urls) {
        if (listener. activity.hasImages || urls.length == 0) {
            listener. activity.publishPost(null);

        } else {
            listener.activity.uploadImages(urls);

        }
    }
}
