/*
 * Drives DanmakuView with its timers stopped. setUp gives the surface 640x360, marks the view
 * running and attaches a DanmakuSocket built on the view's callback and handler, with an address
 * that is never connected. receive feeds JSON straight into onMessage, and Ui.idle lets the
 * handler deliver it. The tests set the time, call dispatchDanmaku and step update by hand, then
 * read danmakuByTime, whose key is the whole second of stime.
 */
package com.talnelin.heartstoneyp.widget;

import com.talnelin.heartstoneyp.socket.DanmakuSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Danmaku come in through the socket's message path; the timers' steps are run by hand. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuViewTest {
    private DanmakuView view;

    @Before
    public void setUp() {
        view = new DanmakuView(RuntimeEnvironment.getApplication(), null);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 360);
        view.running = true;
        view.socket = new DanmakuSocket(URI.create("ws://127.0.0.1:1/"), view.callback, view.handler);
    }

    private void receive(float stime, int mode, String message) {
        // a is 200 and the danmaku fields are stime in seconds, size, color, message and mode, the
        // same shape the server sends.
        view.socket.onMessage("{\"a\":200,\"danmaku\":{\"stime\":" + stime + ",\"size\":25,\"color\":16777215,"
                + "\"message\":\"" + message + "\",\"mode\":" + mode + "}}");
        Ui.idle();
    }

    private List<DanmakuItem> at(long second) {
        return view.danmakuByTime.get(second);
    }

    @Test
    public void itemsOfOneSecondAreKeptInStimeOrder() {
        receive(3.7f, 1, "later");
        receive(3.2f, 1, "sooner");
        // Both 3.7 and 3.2 fall under second 3, and 3.2 comes first even though it arrived second.
        assertEquals("sooner", at(3).get(0).getMessage());
        assertEquals(2, view.getCount());
    }

    @Test
    public void scrollingItemsOfOneSecondTakeTheirOwnLanesInsideTheViewOrWait() {
        // Modes 1 and 3 both scroll. Eleven items arrive at the second equal to the mode. The
        // first ten must take ten different lanes with y inside (0, 360], and the eleventh must
        // wait at x 640, the right edge.
        for (int mode : new int[] {1, 3}) {
            for (int i = 0; i < 11; i++) {
                receive(mode, mode, "item" + i);
            }
            view.setTiming(mode * 1000);
            view.dispatchDanmaku();
            view.update();
            Set<Integer> ys = new HashSet<Integer>();
            for (DanmakuItem d : at(mode).subList(0, 10)) {
                assertTrue("mode " + mode + " y " + d.y, d.y > 0 && d.y <= 360);
                ys.add(d.y);
            }
            assertEquals("mode " + mode, 10, ys.size());
            assertEquals("no lane left", 640, at(mode).get(10).x);
        }
    }

    private void steps(int count) {
        for (int i = 0; i < count; i++) {
            view.update();
        }
    }

    @Test
    public void anItemBehindOneThatLeavesMovesOnInTheSameStep() {
        // first and after are mode 3 at seconds 1 and 2; bottom and bottom2 are mode 4 at seconds
        // 2 and 3.
        receive(1, 3, "first");
        receive(2, 3, "after");
        receive(2, 4, "bottom");
        receive(3, 4, "bottom2");
        view.setTiming(1000);
        view.dispatchDanmaku();
        steps(75);
        view.playTime = 2000;
        view.dispatchDanmaku();
        DanmakuItem after = at(2).get(0);
        // The item at second 2 takes the lane of the one from second 1.
        assertEquals("same lane", at(1).get(0).y, after.y);
        steps(25);
        view.playTime = 3000;
        view.dispatchDanmaku();
        steps(52);
        // after moves on the step it is dispatched, so across 25 + 52 = 77 steps it stands at 640
        // - 77 * speed.
        assertEquals(640 - 77 * after.speed, after.x);
        // bottom2 starts at 3000 ms and each step takes 40 ms off, so 52 steps leave 3000 - 2080 =
        // 920.
        assertEquals(3000 - 52 * 40, at(3).get(0).remaining);
    }
}
