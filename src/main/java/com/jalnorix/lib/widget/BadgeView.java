/*
 * Shows a TextView count that the caller shows or hides; hide uses GONE, so the badge gives up its
 * space in the layout.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small count shown on a button, hidden while there is nothing to count. */
public class BadgeView extends TextView {
	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
