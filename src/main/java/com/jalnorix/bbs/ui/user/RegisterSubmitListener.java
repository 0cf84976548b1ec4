/*
 * Submits the registration form. The three error labels are hidden first, so none left from an
 * earlier attempt stays visible. The e-mail, username and password are then checked by the
 * activity's validateInput; a failure shows a toast and stops. On success a loading dialog opens
 * and the register request is sent with the activity's registerCallback.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.widget.LoadingDialog;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterSubmitListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.emailErrorText.setVisibility(View.GONE);
        registerActivity.usernameErrorText.setVisibility(View.GONE);
        registerActivity.passwordErrorText.setVisibility(View.GONE);

        String email = registerActivity.emailInput.getText().toString();
        String username = registerActivity.usernameInput.getText().toString();
        String password = registerActivity.passwordInput.getText().toString();
        if (!registerActivity.validateInput(email, username, password)) {
            AppHelper.showToast(registerActivity.context, "\u8bf7\u5c06\u6ce8\u518c\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
            return;
        }

        // Shown before the request starts; closing it is left to the response callback.
        LoadingDialog.show(registerActivity.context, R.string.later);

        registerActivity.userApi.register(email, username, password, registerActivity.registerCallback);
    }
}
