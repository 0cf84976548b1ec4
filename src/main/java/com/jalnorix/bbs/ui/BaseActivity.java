/*
 * Base for the forum screens; once a subclass has called super.onCreate, context and ctx both
 * point at the activity itself.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The forum screens' activity: its context under both names the screens use, and small helpers.
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Null until onCreate has run.
	 */
	public Context context;
	public Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ctx = this;
	}

	public View findView(int id) {
		return findViewById(id);
	}

	/**
	 * In pixels, read fresh on each call from the resources' display metrics.
	 */
	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}
}
