package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.api.CommentRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

/**
 * Handles the image upload result, then posts the reply text with the uploaded image ids. The
 * upload (ImageUploadRequest) hands it null when it fails.
 */
class ReplayUploadCallback extends BaseCallback implements ResponseCallback {

    ReplayUploadCallback(ForumInfoActivity2 activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    final ForumInfoActivity2 activity;
    private final String content;

    @Override
    public void onResponse(Object response) {
        UploadImageResponse res = (UploadImageResponse) response;
        if (res == null) {
            onFailure(null, null);
            return;
        }

        String imgs = "";
        // Joins ids with commas and no trailing comma: ids 3, 5 and 8 give "3,5,8"; an empty list
        // gives "".
        for (int i = 0; i < res.List.size(); i++) {
            if (i == res.List.size() - 1) {
                imgs += res.List.get(i).Id;
            } else {
                imgs += res.List.get(i).Id + ",";
            }
        }
        AppHelper.log("imgs --- " + imgs);
        // The reply is posted only after the upload succeeds; its result goes to ReplayCallback,
        // which adds the new floor.
        new CommentRequest(activity).postReply(activity.commentId, content, imgs, new ReplayCallback(this));
    }

    @Override public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        LoadingDialog.hideLoading();
        AppHelper.showToast(activity.getApplicationContext(), "回帖失败");
    }
}
