/*
 * Report callback that treats a null result as failure and any non-null result as success. It
 * shows a toast in both cases and also logs success.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class ReportResultCallback implements ResponseCallback<Object> {

    ReportResultCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onResponse(Object result) {
        if (result == null) {
            AppHelper.showToast(activity.ctx, "举报失败");
        } else {
            AppHelper.log("举报成功");
            AppHelper.showToast(activity.ctx, "举报成功！！");
        }
    }
}
