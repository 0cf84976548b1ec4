/*
 * Once a listener is set, this layout takes its own touches and, on each lift, tells the listener
 * which child lay under the finger.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row that reports the child under a tap.
 */
public class HitChildLinearLayout extends LinearLayout {
	private ChildClickListener listener;

	public HitChildLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChildClickListener(ChildClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
			Rect hit = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).getHitRect(hit);
				// Hit rects are in this layout's coordinates, the same as the event's, so
				// overlapping children each get a call.
				if (hit.contains((int) event.getX(), (int) event.getY())) {
					listener.onChildClick(getChildAt(i));
				}
			}
		}
		// Returning true keeps the gesture coming here so that ACTION_UP arrives.
		return listener != null;
	}
}
