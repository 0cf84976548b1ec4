/*
 * Handles the reply to a check-in or reside request. On a non-null Ok reply it updates the clock
 * button from CanCheckin, CanReside and ForumLevel, and copies both flags into
 * forumInfo.UserStatus for ClockMoreClickListener's next tap. The dialog is dismissed in every
 * case.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.JoinClockResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class ClockInCallback implements ResponseCallback {

    final ForumInfoFragment fragment;

    ClockInCallback(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Object response) {
        AppHelper.log("打卡入驻成功 --- ");
        JoinClockResponse result = (JoinClockResponse) response;
        if (result != null && result.Ok) {
            fragment. updateClockState(result.Result.CanCheckin, result.Result.CanReside, result.Result.ForumLevel);
            fragment. forumInfo.UserStatus.CanReside = result.Result.CanReside;
            fragment. forumInfo.UserStatus.CanCheckin = result.Result.CanCheckin;

        }
        LoadingDialog.dismiss();
    }
}
