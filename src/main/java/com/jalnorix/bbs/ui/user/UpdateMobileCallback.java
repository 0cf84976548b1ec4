/*
 * Finishes a request to bind or change the mobile number. The loading dialog closes first on every
 * path, and null shows a network-error toast. Any other response shows its description. ResultCode
 * 0 also returns RESULT_OK with the new number and closes the screen.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtils;

/**
 * 完成绑定或修改手机号回调
 *
 */
class UpdateMobileCallback implements ResponseCallback {
    final UpdateMobileSubmitListener submitListener;
    private final String mobile;

    UpdateMobileCallback(UpdateMobileSubmitListener submitListener, String mobile) {
        this.submitListener = submitListener;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Object response) {
        LoadingDialog.dismiss();
        // Raw callback type, so anything but a GeneralResponse throws ClassCastException here,
        // while null passes the cast.
        GeneralResponse result = (GeneralResponse) response;
        if (result == null) {
            ToastUtils.showNetworkError(submitListener.updateMobileActivity.context);
            return;
        }
        // Shown for success and failure alike, before the result code is checked.
        ToastUtils.showToast(submitListener.updateMobileActivity.context, result.ResultDescripts);
        if (result.ResultCode == 0) {
            // 将手机号带回上个界面
            Intent intent = new Intent();
            intent.putExtra("mobile", mobile);
            // The calling screen reads the number from the "mobile" extra.
            submitListener.updateMobileActivity.setResult(Activity.RESULT_OK, intent);
            // 手机号更新成功，关闭界面
            submitListener.updateMobileActivity.finish();
        }
    }
}
