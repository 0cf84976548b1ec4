/*
 * Submits the password-change form. The error labels are hidden, then the old, new and
 * confirmation passwords go through the activity's validateInput, and a failure shows a toast and
 * stops. On success a loading dialog opens and a fresh ApiClient sends updatePassword with the
 * activity's updateCallback.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.widget.LoadingDialog;

class UpdatePasswordSubmitListener implements View.OnClickListener {
    final UpdateMimaActivity updateMimaActivity;

    UpdatePasswordSubmitListener(UpdateMimaActivity updateMimaActivity) {
        this.updateMimaActivity = updateMimaActivity;
    }

    @Override
    public void onClick(View v) {

        updateMimaActivity.confirmPasswordErrorText.setVisibility(View.GONE);
        updateMimaActivity.newPasswordErrorText.setVisibility(View.GONE);
        updateMimaActivity.oldPasswordErrorText.setVisibility(View.GONE);


        String oldPassword = updateMimaActivity.oldPasswordInput.getText().toString();
        String newPassword = updateMimaActivity.newPasswordInput.getText().toString();
        String confirmPassword = updateMimaActivity.confirmPasswordInput.getText().toString();
        if (!updateMimaActivity.validateInput(oldPassword, newPassword, confirmPassword)) {
            AppHelper.showToast(updateMimaActivity.context, "\u8bf7\u5c06\u6ce8\u518c\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        }

        // Opened before the request so it covers the wait; dismissing it is left to the callback.
        LoadingDialog.show(updateMimaActivity.context, R.string.later);
        ApiClient client = new ApiClient(updateMimaActivity.context);
        client.updatePassword(oldPassword, newPassword, updateMimaActivity.updateCallback);

    }
}
