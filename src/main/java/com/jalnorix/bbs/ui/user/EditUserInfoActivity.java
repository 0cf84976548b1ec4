/*
 * Fills the profile form from the serialized UserInfoResponse and wires its buttons: submit goes
 * to UserInfoSubmitListener, while avatar, password and mobile go through onClick. The avatar and
 * mobile screens answer through onActivityResult, which tells them apart by request code. The
 * picked image is copied to the cache and uploaded with a UserInfoCallback built on the same
 * submitListener, so both kinds of change are answered along one callback path. Each send sets
 * RESULT_OK with isEdited before the request returns.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the own profile given as "data": nickname, gender and avatar, and leads to the password
 * and mobile number screens. Returns isEdited once something was sent.
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that let onActivityResult tell which started screen is answering.
	 */
	private static final int PICK_AVATAR = 1;
	private static final int BIND_MOBILE = 2;
	UserInfoSubmitListener submitListener = new UserInfoSubmitListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_edit_userinfo);
		((MyHeaderChildLayout) findViewById(R.id.header)).setTitleText(getString(R.string.edit_title));
		UserInfoResponse user = (UserInfoResponse) getIntent().getSerializableExtra("data");
		// Without "data" the fields stay as the layout defines them. A Gender of 1 checks the men
		// button, and any other value checks the women one.
		if (user != null) {
			((EditText) findViewById(R.id.et_edit_nickname)).setText(user.Nickname);
			((RadioButton) findViewById(user.Gender == 1 ? R.id.rb_edit_men : R.id.rb_edit_women)).setChecked(true);
			ImageLoader.getInstance().displayImage(user.Avatar, (CircleImageView) findViewById(R.id.civ_edit_avatar));
		}
		// The submit button gets the shared listener instead of this, so onClick only sees the
		// other three buttons.
		findViewById(R.id.btn_edit_submit).setOnClickListener(submitListener);
		findViewById(R.id.btn_edit_avatar).setOnClickListener(this);
		findViewById(R.id.btn_edit_password).setOnClickListener(this);
		findViewById(R.id.btn_edit_mobile).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_edit_avatar) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
		} else if (v.getId() == R.id.btn_edit_password) {
			startActivity(new Intent(this, UpdateMimaActivity.class));
		} else {
			// Every click other than avatar and password lands here, which holds because only the
			// mobile button is left.
			startActivityForResult(new Intent(this, UpdateMobileActivity.class), BIND_MOBILE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled screens and results without an Intent are dropped before the request code is
		// checked.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == BIND_MOBILE) {
			((TextView) findViewById(R.id.tv_edit_mobile)).setText(data.getStringExtra("mobile"));
		} else if (requestCode == PICK_AVATAR) {
			uploadAvatar(data);
		}
	}

	/** Copies the picked picture to a file and uploads it as the avatar. */
	private void uploadAvatar(Intent data) {
		// The file has a fixed name in the cache dir, so each pick overwrites the previous copy.
		File file = new File(getCacheDir(), "avatar");
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			HttpClient.copy(in, out);
			in.close();
			out.close();
		} catch (IOException e) {
			// A failed read stops here, before the dialog, the result and the upload.
			ToastUtils.showToast(this, "无法读取图片");
			return;
		}
		LoadingDialog.show(this, R.string.later);
		// Set before the upload answers, so leaving the screen already reports an edit.
		setResult(Activity.RESULT_OK, new Intent().putExtra("isEdited", true));
		new ApiClient(this).uploadAvatar(file, new UserInfoCallback(submitListener));
	}
}
