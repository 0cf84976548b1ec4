/*
 * Measures its children, then places them in rows with a spacing of 8 dip around and between them.
 * Measuring and laying out walk the rows with the same place method, so the height reported in
 * onMeasure matches what onLayout uses.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new row where one doesn't fit. */
public class FlowLayout extends ViewGroup {
	private final int spacing;

	public FlowLayout(Context context) {
		super(context);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no width limit, MAX_VALUE keeps every child on one row.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec);
		measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = place(width, false);
		// The width is always the one offered; the height is the rows' total height, clamped by
		// the parent's spec.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		place(right - left, true);
	}

	/** Walks the children row by row, laying them out if asked; returns the height used. */
	private int place(int width, boolean layout) {
		int x = spacing;
		int y = spacing;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The x > spacing check never leaves a row empty, so a child wider than the row still
			// gets a row to itself. At width 100, children of 40 and 40 go at x 8 and then 56, and
			// 56 + 40 + 8 = 104 > 100 starts a new row.
			if (x > spacing && x + w + spacing > width) {
				x = spacing;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + spacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// The last row's height and the bottom spacing are added here, since only a wrap adds a
		// row's height to y.
		return y + rowHeight + spacing;
	}
}
