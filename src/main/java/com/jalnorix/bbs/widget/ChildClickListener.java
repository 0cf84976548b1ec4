/*
 * HitChildLinearLayout calls onChildClick once for each child whose bounds hold the point where a
 * touch is lifted.
 */
package com.jalnorix.bbs.widget;

import android.view.View;

/**
 * Told which child of a HitChildLinearLayout was tapped; onBackClick serves the screen's back
 * button.
 */
public interface ChildClickListener {
	void onChildClick(View child);

	void onBackClick(View view);
}
