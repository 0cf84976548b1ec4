/*
 * Keeps the fields, a Timer and a countdown Handler for binding a mobile number.
 * UpdateMobileCodeListener, UpdateMobileSubmitListener, UpdateMobileTimerHandler and
 * UpdateMobileCloseListener get this activity and work on these shared fields. onDestroy cancels
 * any timer so that no tick outlives the screen.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.Timer;

/**
 * Binds a mobile number: a code is asked for (then the button waits out a countdown) and sent
 * back with the number. The bound number returns as the result's "mobile".
 */
public class UpdateMobileActivity extends BaseActivity {
	EditText mobileInput;
	EditText codeInput;
	TextView mobileErrorText;
	TextView codeErrorText;
	Button getCodeButton;
	TextView countdownText;
	ApiClient userApi;
	Timer timer;
	/** The countdown: total ticks of interval ms, one tick each countdownPeriod ms. */
	int total = 60;
	int interval = 1000;
	/**
	 * Copied from interval at construction, so it is 1000 too, and a later change to interval does
	 * not follow here.
	 */
	int countdownPeriod = interval;
	/**
	 * Computed once at construction from the initializers above: 60 × 1000 = 60 000 ms. Later
	 * changes to total or interval do not update it.
	 */
	int remaining = total * interval;
	Handler countdownHandler = new UpdateMobileTimerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_update_mobile);
		MyHeaderChildLayout header = (MyHeaderChildLayout) findViewById(R.id.header);
		header.setTitleText(getString(R.string.mobile_title));
		header.setBtnBackOnClickListener(new UpdateMobileCloseListener(this));
		mobileInput = (EditText) findViewById(R.id.et_mobile);
		codeInput = (EditText) findViewById(R.id.et_mobile_code);
		mobileErrorText = (TextView) findViewById(R.id.tv_mobile_error);
		codeErrorText = (TextView) findViewById(R.id.tv_mobile_code_error);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		getCodeButton.setOnClickListener(new UpdateMobileCodeListener(this));
		findViewById(R.id.btn_mobile_submit).setOnClickListener(new UpdateMobileSubmitListener(this));
		userApi = new ApiClient(this);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	boolean validateMobile(String mobile) {
		// The whole string must be 1 followed by ten digits. Eleven digits starting with 2, or
		// only ten digits, are rejected.
		return RegisterActivity.showError(mobileErrorText, mobile.matches("1\\d{10}") ? null : "请输入11位手机号");
	}

	boolean validateInput(String mobile, String code) {
		// & lets both labels update on each call. The code must be 4 to 8 digits, so "1234" passes
		// while "123" and "12a4" fail.
		return validateMobile(mobile) & RegisterActivity.showError(codeErrorText, code.matches("\\d{4,8}") ? null : "请输入验证码");
	}
}
