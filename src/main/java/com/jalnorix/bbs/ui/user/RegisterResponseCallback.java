/*
 * Finishes a registration request. The loading dialog is dismissed first, so it closes on every
 * path. A ResultCode of 0 logs the new user in: the nickname and AccessKey go to prefs and
 * AppConfig, the unread checker is reset to 0 and started, the screen closes, and two broadcasts
 * are sent. Any other code shows the server's description, or a fixed text when that description
 * is empty.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PrefsUtils;
import com.jalnorix.lib.util.StringUtils;

class RegisterResponseCallback implements ResponseCallback {
    final RegisterActivity registerActivity;

    RegisterResponseCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(Object response) {
        // Raw callback type: the cast throws ClassCastException if anything but a UserInfoResponse
        // is delivered, while null passes through to the check below.
        UserInfoResponse result = (UserInfoResponse) response;
        LoadingDialog.dismiss();
        if (result == null) {
            AppHelper.showNetworkError(registerActivity.context);
            return;
        }
        if (result.ResultCode == 0) {
            PrefsUtils.getInstance(registerActivity.context).putString("loginUserName", result.Nickname);
            PrefsUtils.getInstance(registerActivity.context).putString("AccessKey", result.AccessKey);
            AppHelper.showToast(registerActivity.context, "\u6ce8\u518c\u6210\u529f");
            AppConfig.accessKey = result.AccessKey;// 记录全局变量
            AppConfig.isLoggedIn = true;

            AppConfig.unreadChecker.reset(0);
            AppConfig.unreadChecker.start();

            registerActivity.finish();
            AppConfig.loginState = 1;
            AppHelper.notifyLoginState(registerActivity.context, 0);
            // Both broadcasts follow the local state changes, so receivers see accessKey and
            // isLoggedIn already set.
            AppHelper.sendBroadcast(registerActivity.context, "com.jalnorix.bbs.action.CloseLogin");
            AppHelper.sendBroadcast(registerActivity.context, "com.jalnorix.bbs.action.RegisterSuccess");
            return;
        } else {
            // An empty description falls back to a fixed failure text.
            AppHelper.showToast(registerActivity.context, StringUtils.isEmpty(result.ResultDescripts) ? "\u6ce8\u518c\u5931\u8d25" : result.ResultDescripts);
            return;
        }
    }
}
