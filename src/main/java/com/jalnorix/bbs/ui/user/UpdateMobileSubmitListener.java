/*
 * Submits a new mobile number together with its verification code. The error labels are hidden,
 * then both fields are checked by the activity's validateInput; a failure shows a toast and stops.
 * Otherwise a loading dialog opens and bindMobile is sent, with the number kept in
 * UpdateMobileCallback so it can be handed back on success.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtils;

class UpdateMobileSubmitListener implements View.OnClickListener {
    final UpdateMobileActivity updateMobileActivity;

    UpdateMobileSubmitListener(UpdateMobileActivity updateMobileActivity) {
        this.updateMobileActivity = updateMobileActivity;
    }

    /**
     * 按钮绑定
     */
    @Override
    public void onClick(View v) {
        updateMobileActivity.mobileErrorText.setVisibility(View.GONE);
        updateMobileActivity.codeErrorText.setVisibility(View.GONE);// 隐藏错误提示

        String mobile = updateMobileActivity.mobileInput.getText().toString();
        String verifyCode = updateMobileActivity.codeInput.getText().toString();
        if (!updateMobileActivity.validateInput(mobile, verifyCode)) {
            ToastUtils.showToast(updateMobileActivity.context, "\u8bf7\u5c06\u624b\u673a\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        }

        LoadingDialog.show(updateMobileActivity.context);

        updateMobileActivity.userApi.bindMobile(mobile, verifyCode, new UpdateMobileCallback(this, mobile));

    }
}
