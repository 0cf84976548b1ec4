/*
 * Finishes a password-change request. The loading dialog closes first on every path, and null
 * shows a failure toast. ResultCode 0 stores the returned credentials, marks the user logged in,
 * resets the unread checker to 0 and starts it, closes the screen and notifies the login state.
 * Any other code shows the server's description.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PrefsUtils;

class UpdatePasswordCallback implements ResponseCallback {
    final UpdateMimaActivity updateMimaActivity;

    UpdatePasswordCallback(UpdateMimaActivity updateMimaActivity) {
        this.updateMimaActivity = updateMimaActivity;
    }

    @Override
    public void onResponse(Object response) {
        LoadingDialog.dismiss();
        // Raw callback type, so anything but a UserInfoResponse throws ClassCastException here,
        // while null passes the cast.
        UserInfoResponse result = (UserInfoResponse) response;
        if (result == null) {
            AppHelper.showToast(updateMimaActivity.context, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u7f51\u7edc\u539f\u56e0");
            return;
        }
        if (result.ResultCode == 0) {
            // The nickname and the returned AccessKey go to prefs, as a login keeps them.
            PrefsUtils.getInstance(updateMimaActivity.context).putString("loginUserName", result.Nickname);
            PrefsUtils.getInstance(updateMimaActivity.context).putString("AccessKey", result.AccessKey);
            AppHelper.showToast(updateMimaActivity.context, "\u4fee\u6539\u6210\u529f");
            // Set after the prefs write, so the key held in memory matches the one stored.
            AppConfig.accessKey = result.AccessKey;// 记录全局变量
            AppConfig.isLoggedIn = true;

            AppConfig.unreadChecker.reset(0);
            AppConfig.unreadChecker.start();

            updateMimaActivity.finish();// 关闭修改密码的界面
            // finish only schedules the close, so this notification still runs within the same
            // call.
            AppHelper.notifyLoginState(updateMimaActivity.context, 0);
            return;
        } else {
            AppHelper.showToast(updateMimaActivity.context, result.ResultDescripts);
        }
    }
}
