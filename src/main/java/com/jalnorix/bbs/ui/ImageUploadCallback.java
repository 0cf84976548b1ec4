/*
 * Takes the reply to an image upload, collects each uploaded image's Id in list order into an int
 * array, and publishes the post with those ids. A null reply publishes nothing and shows no error.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.lib.util.ToastUtils;

class ImageUploadCallback implements ResponseCallback {

    final ForumPublishActivity activity;

    ImageUploadCallback(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onResponse(Object response) {
        UploadImageResponse result = (UploadImageResponse) response;
        if (result != null) {
            int[] ids = new int[result.List.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = result.List.get(i).Id;
                ToastUtils.log("ForumPublishActivity", "图片id：" + ids[i]);
            }
            activity.publishPost(ids);
        }
    }
}
