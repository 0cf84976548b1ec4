/*
 * Completes a publish request, dismissing the loading dialog first. On Code 0 it shows success and
 * sends the publish-success broadcast so PublishSuccessReceiver reloads the forum. It then opens
 * the new post by its Id and finishes this screen. A nonzero code shows Reason, or a generic
 * failure when Reason is empty; a null reply shows a network error.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ReleaseArticleResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;

class PublishCallback implements ResponseCallback {

    final ForumPublishActivity activity;

    PublishCallback(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onResponse(Object response) {
        LoadingDialog.dismiss();
        ReleaseArticleResponse result = (ReleaseArticleResponse) response;
        if (result != null) {
            if (result.Code == 0) {
                ToastUtils.showToast(activity.context, "发布成功");
                Intent intent = new Intent(activity.context, ForumInfoActivity2.class);
                intent.putExtra("id", result.Result.Id);
                ToastUtils.log("帖子id---- " + result.Result.Id);
                ToastUtils.sendBroadcast(activity.context, "com.jalnorix.bbs.action.PublishSuccess");
                activity.startActivity(intent);
                activity.finish();

            } else {
                ToastUtils.showToast(activity.context, StringUtils.isEmpty(result.Reason) ? "发布失败" : result.Reason);
            }
        } else {
            ToastUtils.showNetworkError(activity.context);
        }


    }
}
