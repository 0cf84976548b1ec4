package com.jalnorix.bbs.common;

import android.content.Context;
import android.content.Intent;

public class AppHelper {

	/** Opens the board of the given forum. */
	public static void openForum(Context context, String id, String title, boolean isShowBack) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.jalnorix.bbs.ui.ForumListActivity");
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("isShowBack", isShowBack);
		context.startActivity(intent);
	}
}
