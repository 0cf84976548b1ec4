/*
 * A header whose back button, made visible by the listener call, finishes the screen. Because of
 * that cast, the Context it is built with must be an Activity.
 */
package com.jalnorix.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The title bar of the screens a forum screen opens: title, and a back button that closes the screen. */
public class MyHeaderChildLayout extends MyHeaderLayout {
	public MyHeaderChildLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		setBtnBackOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}
}
