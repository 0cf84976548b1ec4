/*
 * Reports the reply to a reservation request from the gift detail screen. A null reply is ignored.
 * Code 0 shows a success toast, Code -1 opens ForumLoginActivity, and any other code shows the
 * reply's Reason text as a toast.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Intent;

import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.lib.util.ToastUtils;

class ReserveCallback implements ResponseCallback {

    final LiBaoInfoActivity activity;

    ReserveCallback(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        LingTaoResultJson response = (LingTaoResultJson) result;
        if (response != null) {
            if (response.Code != 0) {
                if (response.Code == -1) {
                    // Started from activity.context, which onCreate sets to the detail activity
                    // itself.
                    Intent intent = new Intent(activity.context, ForumLoginActivity.class);
                    activity.context.startActivity(intent);
                } else {
                    ToastUtils.show(activity.context, response.Reason);
                }
            } else {
                ToastUtils.show(activity.context, "预定成功！");
            }
        }
    }
}
