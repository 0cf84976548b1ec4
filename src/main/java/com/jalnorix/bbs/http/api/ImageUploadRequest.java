/*
 * Hands the forum id and picture paths to an ImageUploadTask, which reads uploadUrlFormat through
 * this owner to build its URL.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;

/**
 * 上传帖子图片
 */
public class ImageUploadRequest extends BaseRequest {

    final String uploadUrlFormat = "/Attachment/%s";

    public ImageUploadRequest(Context context) {
        super(context);
    }

    /**
     * Uploads the pictures one by one to the forum. The callback gets the ids of all of them, in
     * the order of paths, or null when one fails.
     */
    public void upload(String forumId, String[] paths, ResponseCallback<UploadImageResponse> callback) {
        // One task covers all paths, so the callback fires once, not per picture.
        runInBackground(new ImageUploadTask(this, forumId, paths), callback);
    }
}
