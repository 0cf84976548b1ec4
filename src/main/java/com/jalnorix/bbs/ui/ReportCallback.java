/*
 * Report callback that only logs a success message. It ignores the response, including a null one,
 * and shows nothing to the user.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class ReportCallback implements ResponseCallback {

    ReportCallback(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onResponse(Object response) {
        AppHelper.log("举报成功");
    }
}
