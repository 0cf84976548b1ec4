/*
 * Draws a dot for each adapter view of the ViewFlow given through setViewFlow: the shown one in
 * opaque white, the rest in half-transparent white. ViewFlow calls onSwitched on each switch,
 * which only redraws; refresh also lays the view out again, so a new count gets a new width.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per view of a ViewFlow; the dot of the shown view is filled. */
public class ViewFlowCircleIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewFlow viewFlow;
	private int current;

	public ViewFlowCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is four dip in pixels; the width, the height and the dot positions all derive
		// from it.
		radius = 4 * context.getResources().getDisplayMetrics().density;
	}

	void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		refresh();
	}

	void onSwitched(int position) {
		current = position;
		invalidate();
	}

	/** Takes the flow's count of views anew. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	private int count() {
		return viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes 3 radii, plus one radius more at the end: at radius 8 with 3 dots, the
		// view is 3 × 24 + 8 = 80 pixels wide and 24 high.
		setMeasuredDimension(resolveSize((int) (count() * radius * 3 + radius), widthMeasureSpec),
				resolveSize((int) (radius * 3), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < count(); i++) {
			paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
			// Centres sit at 2r + 3r·i: at radius 8 they fall at x 16, 40 and 64, leaving a gap of
			// one radius at either end.
			canvas.drawCircle(radius * 2 + i * radius * 3, getHeight() / 2f, radius, paint);
		}
	}
}
