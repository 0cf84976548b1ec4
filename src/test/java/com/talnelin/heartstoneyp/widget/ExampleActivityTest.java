/*
 * Runs ExampleActivity against a DanmakuServer holding three danmaku for "v1", with two clips
 * registered with ShadowMediaPlayer. open() passes the server address, video id, URLs and
 * durations in the intent. It also performs the surface events the system would, then starts and
 * resumes the activity; tearDown destroys it and stops the server. waitFor reads items while
 * holding the view's monitor, so no read falls in the middle of a timer step. The tests cover
 * danmaku arriving, scrolling, leaving and returning on a seek, a refused auth, two clips counted
 * as one timeline, and the first clip playing on the video surface.
 */
package com.talnelin.heartstoneyp.widget;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.talnelin.heartstoneyp.ExampleActivity;
import com.talnelin.heartstoneyp.player.PlayerController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Comparator;
import java.util.function.BooleanSupplier;

import stubserver.DanmakuServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The example host, pointed at the stand-in danmaku server; run it with -Dtest=ExampleActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
    /**
     * open gives each URL a duration with ShadowMediaPlayer, so players created for them report
     * those lengths.
     */
    private static final String[] URLS = {"http://video.example/part1.mp4", "http://video.example/part2.mp4"};
    private DanmakuServer server;
    private ActivityController<ExampleActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new DanmakuServer();
        // The arguments are video id, stime in seconds, size, color, message and mode.
        server.add("v1", 2.2f, 25, 0xffffff, "across", 1);
        server.add("v1", 2.6f, 25, 0xff0000, "top", 5);
        server.add("v1", 5.3f, 25, 0x00ff00, "later", 3);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.stop();
    }

    /** The example with two clips of the given lengths in ms. */
    private ExampleActivity open(String videoId, long... durations) throws Exception {
        for (int i = 0; i < URLS.length; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URLS[i]), new ShadowMediaPlayer.MediaInfo((int) durations[i], 0));
        Intent intent = new Intent().putExtra("server", server.open()).putExtra("vid", videoId)
                .putExtra("urls", URLS).putExtra("durations", durations);
        controller = Robolectric.buildActivity(ExampleActivity.class, intent).create();
        // the system's part: the danmaku surface gets its size, and the video's surface is created,
        // its callbacks called in the order they were added (the view's own before the host's)
        shadowOf(controller.get().danmaku).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 360);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(controller.get().video).getFakeSurfaceHolder();
        // Sorting on c == activity puts false first, so every callback other than the activity's
        // runs before the activity's.
        holder.getCallbacks().stream().sorted(Comparator.comparing((SurfaceHolder.Callback c) -> c == controller.get()))
                .forEach(c -> c.surfaceCreated(holder));
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static DanmakuItem item(ExampleActivity activity, long second, int index) {
        return activity.danmaku.danmakuByTime.get(second).get(index);
    }

    /** Waits with the items read between two of the view's timer steps. */
    private static void waitFor(String what, DanmakuView view, BooleanSupplier condition) {
        Ui.waitUntil(what, () -> {
            synchronized (view) {
                return condition.getAsBoolean();
            }
        });
    }

    @Test
    public void danmakuArriveScrollAcrossLeaveAndComeBackOnASeek() throws Exception {
        ExampleActivity activity = open("v1", 3000, 5000);
        Ui.waitUntil("three danmaku", () -> Ui.screen(activity).contains("danmaku received: 3"));
        DanmakuItem across = item(activity, 2, 0), top = item(activity, 2, 1), later = item(activity, 5, 0);
        assertEquals("across", across.getMessage());

        // the host keeps the danmaku at the video's position, however long the start took
        activity.danmaku.setTiming(2000);
        waitFor("second 2 on screen", activity.danmaku, () -> across.remaining > 0);
        // The mode 5 item sits centred, x = (640 - 75) / 2 = 282, on the first line at y 25.
        assertEquals((640 - 75) / 2, top.x);
        assertEquals(25, top.y);
        assertTrue(across.y > 0 && across.y <= 360);
        // The item from second 5 keeps remaining 0 until its second comes.
        assertEquals(0, later.remaining);

        // An item is gone once remaining reaches -40, one 40 ms step below zero; the top item
        // lasts 3 s, the scrolling one 6 s.
        waitFor("the top one gone after 3 s", activity.danmaku, () -> top.remaining == -40);
        assertTrue("the scrolling one stays 6 s", across.remaining > 0);
        waitFor("second 5 on screen", activity.danmaku, () -> later.remaining > 0);
        waitFor("the scrolling one across and gone", activity.danmaku, () -> across.remaining == -40);
        assertTrue(across.x < 0);
        int x = across.x;
        int laterX = later.x;
        // Once gone, across keeps its x while later goes on scrolling.
        waitFor("a scroll step", activity.danmaku, () -> later.x < laterX);
        assertEquals(x, across.x);

        // Seeking back to 2000 ms brings across back into motion, while later, due at second 5,
        // stands still.
        activity.danmaku.setTiming(2000);
        waitFor("second 2 again", activity.danmaku, () -> across.remaining > 0);
        int acrossX = across.x, laterStill = later.x;
        waitFor("a scroll step after the seek", activity.danmaku, () -> across.x < acrossX);
        assertEquals(laterStill, later.x);
    }

    @Test
    public void aRefusedAuthIsReported() throws Exception {
        ExampleActivity activity = open("no-such-video", 3000, 5000);
        Ui.waitUntil("the refusal", () -> Ui.screen(activity).contains("danmaku server refused the auth"));
        // After the refusal, no danmaku have been received.
        assertEquals(0, activity.danmaku.getCount());
    }

    @Test
    public void twoClipsPlayAsOneVideo() throws Exception {
        ExampleActivity activity = open("v1", 3000, 5000);
        // The timeline is 3000 + 5000 = 8000 ms.
        assertTrue(Ui.screen(activity), Ui.screen(activity).contains("video 0 / 8000 ms"));
        // A second controller with no listener must still play. After 4000 ms its position counts
        // across the clips: all 3000 of the first plus 1000 into the second.
        PlayerController alone = new PlayerController(activity);
        alone.setSegments(URLS, new long[] {3000, 5000});
        alone.start(); // with no listener set
        Ui.advance(4000);
        assertTrue(Ui.screen(activity), Ui.screen(activity).contains("video 4000 / 8000 ms"));
        assertEquals(4000, alone.getPosition());
        assertNotNull(activity.video.getMetadata());
        // A VideoView with no player gives null metadata.
        assertNull("no player", new VideoView(activity, null).getMetadata());
    }

    @Test
    public void aClipAsLongAsTheClipsBeforeItCountsOnFromThem() throws Exception {
        ExampleActivity activity = open("v1", 2000, 2000);
        // At 3000 ms the second clip, which starts at 2000, is 1000 ms in; its position adds to
        // the first clip's 2000 to give 3000 of 4000.
        Ui.advance(3000);
        assertTrue(Ui.screen(activity), Ui.screen(activity).contains("video 3000 / 4000 ms"));
    }

    @Test
    public void theFirstClipPlaysOnTheVideoSurface() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener keeps the first MediaPlayer made; the test then requires it to be
        // playing, with its private mSurfaceHolder set to the video view's holder.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ExampleActivity activity = open("v1", 3000, 5000);
        assertTrue(player[0].isPlaying());
        assertSame(activity.video.getHolder(), ReflectionHelpers.getField(player[0], "mSurfaceHolder"));
    }
}
