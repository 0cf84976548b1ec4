/*
 * A centred LinearLayout holding one TextView built in code. setMessage changes only the text,
 * while showEmpty also sets the icon and makes the layout visible.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shown in place of a list that has nothing to show: a message, with an optional icon above. */
public class EmptyDataLayout extends LinearLayout {
	private final TextView messageText;

	public EmptyDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		messageText = new TextView(context);
		messageText.setGravity(Gravity.CENTER);
		addView(messageText);
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	/** Shows the message, with the icon resource above it unless it is 0. */
	public void showEmpty(int icon, String message) {
		// The resource goes in the top slot, so the drawable sits above the text; 0 clears any
		// icon left by an earlier call.
		messageText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		setMessage(message);
		setVisibility(VISIBLE);
	}
}
