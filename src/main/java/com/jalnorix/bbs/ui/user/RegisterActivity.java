/*
 * Collects e-mail, user name and password. RegisterSubmitListener and RegisterResponseCallback
 * each hold this activity to reach its fields, its ApiClient and validateInput. validateInput
 * checks every field through showError, which the password and mobile screens reuse for their own
 * labels.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

/** Registration with e-mail, user name and password, each with its error label. */
public class RegisterActivity extends BaseActivity {
	EditText emailInput;
	EditText usernameInput;
	EditText passwordInput;
	TextView emailErrorText;
	TextView usernameErrorText;
	TextView passwordErrorText;
	ApiClient userApi;
	ResponseCallback registerCallback = new RegisterResponseCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_register);
		MyHeaderChildLayout header = (MyHeaderChildLayout) findViewById(R.id.header);
		header.setTitleText(getString(R.string.register_title));
		header.setBtnBackOnClickListener(new RegisterCloseListener(this));
		emailInput = (EditText) findViewById(R.id.et_register_email);
		usernameInput = (EditText) findViewById(R.id.et_register_username);
		passwordInput = (EditText) findViewById(R.id.et_register_password);
		emailErrorText = (TextView) findViewById(R.id.tv_register_email_error);
		usernameErrorText = (TextView) findViewById(R.id.tv_register_username_error);
		passwordErrorText = (TextView) findViewById(R.id.tv_register_password_error);
		findViewById(R.id.btn_register_submit).setOnClickListener(new RegisterSubmitListener(this));
		userApi = new ApiClient(this);
	}

	/** Shows the error of each field that is wrong; true when none is. */
	boolean validateInput(String email, String username, String password) {
		boolean valid = showError(emailErrorText, email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? null : "请输入正确的邮箱");
		// Uses & rather than && so each field's label is updated even after an earlier field
		// failed; the user name must have at least 2 characters once trimmed, while the password
		// length is untrimmed.
		valid &= showError(usernameErrorText, username.trim().length() >= 2 ? null : "用户名至少2个字");
		return valid & showError(passwordErrorText, password.length() >= 6 ? null : "密码至少6位");
	}

	/** Shows the error text, if any, under its field; true when there is none. */
	static boolean showError(TextView label, String error) {
		// A null error clears the text and hides the label, so a corrected field loses its old
		// message.
		label.setText(error);
		label.setVisibility(error == null ? View.GONE : View.VISIBLE);
		return error == null;
	}
}
