/*
 * A Gallery that advances on its own every 5 seconds: the Timer runs AutoScrollTask, which posts
 * to GalleryHandler, and the handler sends a D-pad key on the UI thread. A fling moves exactly one
 * item.
 */
package com.jalnorix.dotalegend.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery {

    final Handler handler = new GalleryHandler(this);
    private final Timer timer = new Timer();
    private final TimerTask scrollTask = new AutoScrollTask(this);

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor schedules the timer, with a 5000 ms first delay and then one tick
        // every 5000 ms.
        timer.schedule(scrollTask, 5000, 5000);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    public void stopAutoScroll() {
        // Timer.cancel stops the timer for good; a cancelled Timer cannot take new tasks, so
        // auto-scroll cannot restart on this instance.
        timer.cancel();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A swipe to the right sends the left key, which moves to the previous item. Velocity is
        // ignored, so each fling moves one item, and returning true marks the fling as handled.
        this.onKeyDown(isSwipeRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

}
