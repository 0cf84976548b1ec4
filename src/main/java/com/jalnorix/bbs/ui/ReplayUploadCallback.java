package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.http.response.UploadImageResponse;

/**
 * Handles the image upload result, then posts the reply text with the uploaded image ids.
 */
class ReplayUploadCallback extends BaseCallback {

    ReplayUploadCallback(ForumInfoActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    final ForumInfoActivity activity;
    private final String content;

    @Override
    public void onSuccess(Object response) {
        UploadImageResponse res = (UploadImageResponse) response;
        ReplayResponse dres = (ReplayResponse) response;
        activity.replayAdapter.addReplay(dres.Result);
        activity.replayAdapter.notifyDataSetChanged();
        activity.listView.setSelection(activity.replayAdapter.getCount() - 1);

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
        // The reply is posted only after the upload succeeds; its result goes to ReplayCallback.
        activity.replyRequest.postReply(activity.articleId, content, imgs, new ReplayCallback(this));
    }

    @Override public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        AppHelper.showToast(activity.getApplicationContext(), "回帖失败");
    }
}
