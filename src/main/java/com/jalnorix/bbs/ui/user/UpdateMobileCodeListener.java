/*
 * Requests an SMS verification code for the number typed on the update-mobile screen. After hiding
 * the error labels and checking only the mobile field, it starts a countdown timer, opens a
 * loading dialog and sends the code request. The result of that request goes to a
 * UserInfoCallback.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtils;

import java.util.Timer;

class UpdateMobileCodeListener implements View.OnClickListener {
    final UpdateMobileActivity updateMobileActivity;

    UpdateMobileCodeListener(UpdateMobileActivity updateMobileActivity) {
        this.updateMobileActivity = updateMobileActivity;
    }

    /**
     * 获取短信验证码响应
     */
    @Override
    public void onClick(View v) {
        updateMobileActivity.mobileErrorText.setVisibility(View.GONE);
        updateMobileActivity.codeErrorText.setVisibility(View.GONE);// 隐藏错误提示

        String mobile = updateMobileActivity.mobileInput.getText().toString();
        if (!updateMobileActivity.validateMobile(mobile)) {
            ToastUtils.showToast(updateMobileActivity.context, "\u8bf7\u5c06\u624b\u673a\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        }

        // 开启计时器
        updateMobileActivity.timer = new Timer();
        // The first tick fires at once, then one fires every countdownPeriod milliseconds. A new
        // Timer replaces whatever the field referred to before.
        updateMobileActivity.timer.scheduleAtFixedRate(new CodeCountdownTask(this), 0, updateMobileActivity.countdownPeriod);

        LoadingDialog.show(updateMobileActivity.context);

        updateMobileActivity.userApi.sendVerifyCode(mobile, new UserInfoCallback(new UserInfoSubmitListener(updateMobileActivity)));

    }
}
