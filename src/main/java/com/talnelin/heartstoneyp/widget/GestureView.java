/*
 * Frame layout that watches touches passing to its children and turns them into GestureListener
 * calls through a GestureDetector. Nothing is handled until setOnGestureEvent is called. After
 * that, each event goes to the detector from onInterceptTouchEvent, and a true result there takes
 * the rest of the gesture away from the children.
 */
package com.talnelin.heartstoneyp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 手势处理控件
 * 
 *
 */
public class GestureView extends FrameLayout implements GestureDetector.OnGestureListener {
	private GestureDetector detector;
	private int minSwipeX;
	private int minSwipeY;
	private GestureListener gestureListener;

	private boolean gestureEnabled;

	public GestureView(Context context, AttributeSet attr) {
		super(context, attr);
		this.gestureEnabled = false;
		this.gestureListener = null;

		float density = context.getResources().getDisplayMetrics().density;
		// 32 dp in pixels, e.g. 64 at density 2; one onScroll step must exceed it on one axis and
		// stay below it on the other.
		this.minSwipeX = (int) (32.0F * density);
		this.minSwipeY = (int) (density * 32.0F);
		this.detector = new GestureDetector(getContext(), this);
	}

	public boolean onDown(MotionEvent e) {
		return gestureListener.onDown((int) e.getX(), (int) e.getY());
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public boolean onInterceptTouchEvent(MotionEvent e) {
		boolean flag = false;
		if (this.gestureEnabled && this.gestureListener != null) {
			// UP is reported before the detector sees it, so onRelease comes before any
			// onSingleTap for the same touch.
			if (e.getAction() == MotionEvent.ACTION_UP)
				this.gestureListener.onRelease();
			flag = this.detector.onTouchEvent(e);
		}
		return flag;
	}

	/**
	 * Once the view takes a gesture, its later events come here instead: they go on to the
	 * detector, which has seen the DOWN already.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			return this.gestureEnabled && this.gestureListener != null;
		return onInterceptTouchEvent(e);
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		boolean flag = false;
		float distance = 0f;
		int direction = 0;
		if (gestureListener != null) {
			// distanceX and distanceY are the previous position minus the current one, so 1 is a
			// move left, 2 right, 3 up and 4 down; steps large on both axes give no swipe.
			if (Math.abs(distanceY) < minSwipeY
					&& Math.abs(distanceX) > minSwipeX) {
				distance = Math.abs(distanceX);
				if (distanceX > 0)
					direction = 1;
				else
					direction = 2;
			} else if (Math.abs(distanceX) < minSwipeX && Math.abs(distanceY) > minSwipeY) {
				distance = Math.abs(distanceY);
				if (distanceY > 0)
					direction = 3;
				else
					direction = 4;
			}
		}
		if (direction > 0)
			flag = gestureListener.onSwipe(direction, (int) distance);
		return flag;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return gestureListener.onSingleTap();
	}

	public void setOnGestureEvent(GestureListener listener) {
		this.gestureListener = listener;
		this.gestureEnabled = true;
	}
}
