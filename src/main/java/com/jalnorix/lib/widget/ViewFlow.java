/*
 * Shows one adapter view at a time, built fresh on every switch, and tells its
 * ViewFlowCircleIndicator which position is shown. The flow runnable moves on one position and
 * reposts itself every timeSpan milliseconds. startAutoFlow arms it, and attaching and detaching
 * the view start and stop the posts, so nothing runs while it is off screen. The indicator reads
 * its count back through getAdapter.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows one view of its adapter at a time. Once its auto flow is started it moves on to the next
 * one every time span, round and round, while it is on the screen. Its flow indicator shows which
 * one is shown.
 */
public class ViewFlow extends FrameLayout {
	private Adapter adapter;
	private ViewFlowCircleIndicator indicator;
	private int selection;
	/**
	 * Milliseconds between switches; a new value takes effect from the next post.
	 */
	private long timeSpan = 3000;
	private boolean autoFlow;
	private final Runnable flow = new Runnable() {
		@Override
		public void run() {
			setSelection(selection + 1);
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(0);
	}

	Adapter getAdapter() {
		return adapter;
	}

	/** The views are made as they are shown, so none are kept on either side. */
	public void setSideBuffer(int count) {
	}

	public void setFlowIndicator(ViewFlowCircleIndicator indicator) {
		this.indicator = indicator;
		indicator.setViewFlow(this);
	}

	/** Shows the view at the position, counted round the adapter's views. */
	public void setSelection(int position) {
		// The old view is removed every time, so at most one child is held.
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > 0) {
			// The modulo wraps around: with 4 views, position 4 from the flow shows view 0 again.
			selection = position % count;
			addView(adapter.getView(selection, null, this));
		}
		if (indicator != null) {
			// onSwitched only redraws, so after the adapter's count changes the indicator needs
			// refresh to take its new width.
			indicator.onSwitched(selection);
		}
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlow() {
		autoFlow = true;
		// Removing first keeps a single pending post, even when startAutoFlow is called twice.
		removeCallbacks(flow);
		postDelayed(flow, timeSpan);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The callbacks are cleared first, so an attach after a start doesn't queue a second
		// runnable.
		removeCallbacks(flow);
		if (autoFlow) {
			postDelayed(flow, timeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// This stops the reposting loop, so a detached view holds no pending switches.
		removeCallbacks(flow);
		super.onDetachedFromWindow();
	}
}
