/*
 * On any message, shows the loading dialog and then calls bindHeroData; the message's fields are
 * ignored.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.dotalegend.app.widget.InfoDialog;

class LoadingDialogHandler extends Handler {
	final HeroInfoActivity activity;

	LoadingDialogHandler(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is created here if HeroLoadTask has not built it yet.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new InfoDialog(activity.context);
		}
		activity.loadingDialog.setInfo(
				activity.getResources().getString(R.string.app_name), "数据读取中...");
		activity.loadingDialog.show();
		activity.bindHeroData();
	}
}
