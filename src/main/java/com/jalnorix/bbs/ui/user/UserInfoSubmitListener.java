/*
 * Reads the nickname and gender straight from the host's views, so the host must show the
 * profile-edit layout with those ids. An empty nickname stops the click before any request is
 * made.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;

/**
 * Sends the edited nickname and gender; UserInfoCallback shows the server's answer. The screen
 * then reports isEdited, so the profile reloads.
 */
class UserInfoSubmitListener implements View.OnClickListener {
    final BaseActivity host;

    UserInfoSubmitListener(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String nickname = ((EditText) host.findViewById(R.id.et_edit_nickname)).getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showToast(host.context, "请填写昵称");
            return;
        }
        // The men button being checked gives 1 and anything else gives 0, matching how
        // EditUserInfoActivity picks the button from Gender.
        int gender = ((RadioButton) host.findViewById(R.id.rb_edit_men)).isChecked() ? 1 : 0;
        LoadingDialog.show(host.context, R.string.later);
        // Set before the request answers; it is the same flag the avatar upload sets.
        host.setResult(Activity.RESULT_OK, new Intent().putExtra("isEdited", true));
        // The callback gets this listener, as the avatar upload's callback does, so both answers
        // go through one instance.
        new ApiClient(host.context).updateUserInfo(nickname, gender, new UserInfoCallback(this));
    }
}
