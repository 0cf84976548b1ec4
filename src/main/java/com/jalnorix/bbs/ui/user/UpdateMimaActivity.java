/*
 * Holds the three password fields and their error labels. UpdatePasswordSubmitListener,
 * UpdatePasswordCallback and UpdatePasswordCloseListener get this activity, and validateInput
 * checks the fields through RegisterActivity.showError.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

/** Change of password: the old one, the new one and the new one again. */
public class UpdateMimaActivity extends BaseActivity {
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	TextView oldPasswordErrorText;
	TextView newPasswordErrorText;
	TextView confirmPasswordErrorText;
	ResponseCallback updateCallback = new UpdatePasswordCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_update_mima);
		MyHeaderChildLayout header = (MyHeaderChildLayout) findViewById(R.id.header);
		header.setTitleText(getString(R.string.password_title));
		header.setBtnBackOnClickListener(new UpdatePasswordCloseListener(this));
		oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
		newPasswordInput = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
		oldPasswordErrorText = (TextView) findViewById(R.id.tv_old_password_error);
		newPasswordErrorText = (TextView) findViewById(R.id.tv_new_password_error);
		confirmPasswordErrorText = (TextView) findViewById(R.id.tv_confirm_password_error);
		findViewById(R.id.btn_password_submit).setOnClickListener(new UpdatePasswordSubmitListener(this));
	}

	boolean validateInput(String oldPassword, String newPassword, String confirmPassword) {
		// All three checks run because & does not short-circuit, so every label is set on each
		// call; the result is true only when all three pass.
		boolean valid = RegisterActivity.showError(oldPasswordErrorText, oldPassword.isEmpty() ? "请输入原密码" : null);
		// Only the length is checked here; the old password just has to be non-empty.
		valid &= RegisterActivity.showError(newPasswordErrorText, newPassword.length() >= 6 ? null : "密码至少6位");
		// For example, a new password "abc12" fails on length even if the confirmation matches it,
		// while "abc123" with the confirmation "abc124" fails only here.
		return valid & RegisterActivity.showError(confirmPasswordErrorText,
				confirmPassword.equals(newPassword) ? null : "两次输入的密码不一致");
	}
}
