/*
 * Feeds GestureView synthetic touch sequences that all start at (100,100) and records every
 * listener callback as a string in seen, so the test checks both which callbacks fire and in what
 * order. The expected list holds the contract: a gesture that never moves gives down, release,
 * tap, and one that ends 70 px left, right, up or down gives swipe 1, 2, 3 or 4 with distance 70,
 * reported before release and with no tap.
 */
package com.talnelin.heartstoneyp.widget;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GestureViewTest {
    private final GestureView view = new GestureView(RuntimeEnvironment.getApplication(), null);
    private final List<String> seen = new ArrayList<String>();

    /**
     * A tap sends only DOWN and UP; any other end point adds one MOVE to it at 10 ms, before the
     * UP at 20 ms.
     */
    private void gesture(int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        if (x != 100 || y != 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gesturesReachTheListenerOnceItIsSet() {
        view.setOnGestureEvent(new GestureListener() {
            public boolean onDown(int x, int y) {
                // ArrayList.add always returns true, so every callback reports the event as
                // handled.
                return seen.add("down " + x + "," + y);
            }

            public boolean onRelease() {
                return seen.add("release");
            }

            public boolean onSingleTap() {
                return seen.add("tap");
            }

            public boolean onSwipe(int direction, int distance) {
                return seen.add("swipe " + direction + " " + distance);
            }
        });
        gesture(100, 100);
        gesture(30, 100);
        gesture(170, 100);
        gesture(100, 30);
        gesture(100, 170);
        assertEquals(Arrays.asList("down 100,100", "release", "tap",
                "down 100,100", "swipe 1 70", "release", "down 100,100", "swipe 2 70", "release",
                "down 100,100", "swipe 3 70", "release", "down 100,100", "swipe 4 70", "release"), seen);
    }
}
