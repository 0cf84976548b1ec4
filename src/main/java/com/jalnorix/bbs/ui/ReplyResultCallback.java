/*
 * Handles the result of posting a reply.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ResultResponse;
import com.jalnorix.lib.util.ToastUtils;

class ReplyResultCallback implements ResponseCallback{

    final ReplayActivity activity;

    ReplyResultCallback(ReplayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        ResultResponse rsp = (ResultResponse) object;
        // On success the activity returns RESULT_OK and finishes. The toast uses the application
        // context so it can outlive the activity. On failure the server's Reason is shown.
        if(rsp.Ok)
        {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            ToastUtils.showToast(activity.getApplicationContext(), "回复成功");
        }
        else
        {
            ToastUtils.showToast(activity.getApplicationContext(), "回复失败 " + rsp.Reason);
        }

        // Re-enabled whatever the outcome.
        activity.postButton.setEnabled(true);
    }
}
