/*
 * Checks that a user name and password were entered and sends them through ApiClient.login. On a
 * zero ResultCode it stores the returned nickname and AccessKey, switches AppConfig to the
 * logged-in state and restarts its unread checker. A CloseLogin receiver, registered in onCreate
 * and removed in onDestroy, finishes the screen whenever that broadcast arrives, including the one
 * this screen sends after its own success.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.PrefsUtils;
import com.jalnorix.lib.util.StringUtils;

/**
 * Login with user name and password. A success is kept as a registration keeps it, and a
 * registration started here closes this screen (CloseLogin).
 */
public class ForumLoginActivity extends BaseActivity implements View.OnClickListener {
	EditText userNameInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_login);
		((MyHeaderChildLayout) findViewById(R.id.header)).setTitleText(getString(R.string.login_title));
		userNameInput = (EditText) findViewById(R.id.et_login_username);
		passwordInput = (EditText) findViewById(R.id.et_login_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_login_register).setOnClickListener(this);
		AppHelper.registerReceiver(this, "com.jalnorix.bbs.action.CloseLogin", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in onCreate before the base class tears down.
		AppHelper.unregisterReceivers(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login_register) {
			startActivity(new Intent(this, RegisterActivity.class));
		} else {
			// Only the user name is trimmed; the password is sent exactly as typed, so spaces
			// count.
			String userName = userNameInput.getText().toString().trim();
			String password = passwordInput.getText().toString();
			if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
				AppHelper.showToast(this, "请输入用户名和密码");
				return;
			}
			LoadingDialog.show(this, R.string.later);
			new ApiClient(this).login(userName, password, loginCallback);
		}
	}

	/**
	 * Kept as a field, so it exists before any click can start a login. It first dismisses the
	 * dialog that onClick showed.
	 */
	private final ResponseCallback<UserInfoResponse> loginCallback = new ResponseCallback<UserInfoResponse>() {
		@Override
		public void onResponse(UserInfoResponse result) {
			LoadingDialog.dismiss();
			if (result == null) {
				AppHelper.showNetworkError(context);
			} else if (result.ResultCode != 0) {
				// A refusal without a description falls back to a fixed message.
				AppHelper.showToast(context, StringUtils.isEmpty(result.ResultDescripts) ? "登录失败" : result.ResultDescripts);
			} else {
				PrefsUtils.getInstance(context).putString("loginUserName", result.Nickname);
				PrefsUtils.getInstance(context).putString("AccessKey", result.AccessKey);
				AppHelper.showToast(context, "登录成功");
				AppConfig.accessKey = result.AccessKey;
				AppConfig.isLoggedIn = true;
				// reset(0) is called before start(), in that order, each time a login succeeds.
				AppConfig.unreadChecker.reset(0);
				AppConfig.unreadChecker.start();
				finish();
				AppConfig.loginState = 1;
				AppHelper.notifyLoginState(context, 0);
				// CloseLogin reaches every receiver registered for it, such as other open login
				// screens, and LoginSuccess tells other receivers about the new state.
				AppHelper.sendBroadcast(context, "com.jalnorix.bbs.action.CloseLogin");
				AppHelper.sendBroadcast(context, "com.jalnorix.bbs.action.LoginSuccess");
			}
		}
	};
}
