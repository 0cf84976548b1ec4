/*
 * Reports the outcome of a request made through UserInfoSubmitListener: it toasts the server's
 * ResultDescripts, or a generic error when the response is null.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtils;

class UserInfoCallback implements ResponseCallback {

    final UserInfoSubmitListener owner;

    UserInfoCallback(UserInfoSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        LoadingDialog.dismiss();
        // Declared raw, so the response arrives as Object, and anything other than a
        // GeneralResponse throws here.
        GeneralResponse result = (GeneralResponse) response;
        if (result != null) {
            ToastUtils.showToast(owner.host.context, result.ResultDescripts);
        } else {
            ToastUtils.showError(owner.host.context);
        }

    }

}
