/*
 * Tests the home screen's start-up ad banner and the copying of bundled asset folders to external
 * storage. setUp pauses ShadowChoreographer so that banner animations move only when a test
 * advances time through Ui.frames or framesUntil, which lets the five-second timeout be measured.
 * One test follows a loaded ad dismissed by a tap. Another follows a start with no network, where
 * a toast appears and the banner leaves on its own. The last waits for every asset file to appear
 * on storage with content.
 */
package com.jalnorix.dotalegend.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen's start: the ad banner, and the bundled pictures copied to storage. */
@RunWith(RobolectricTestRunner.class)
public class StartBannerTest {

    @Before
    public void setUp() {
        Ui.server();
        // animations run only as the test lets time pass
        ShadowChoreographer.setPaused(true);
        BannerAdController.animationIdle = true;
    }

    @Test
    public void theAdShowsUntilATapSlidesItAwayAndFreesTheDrawer() {
        HomeActivity home = Ui.home();
        View banner = home.findViewById(R.id.banner_ad);
        ImageView ad = home.findViewById(R.id.img_pic);
        // The ad's tag under R.id.img_pic turns "loaded" once its picture arrives; the picture is
        // 400 high.
        framesUntil("the ad's picture", () -> "loaded".equals(ad.getTag(R.id.img_pic)));
        assertEquals(400, ad.getDrawable().getIntrinsicHeight());
        // While the banner shows, a swipe does not open the drawer.
        Ui.swipe(home, 0.9f, 0.1f);
        assertFalse(home.slidingMenu.isMenuShowing());

        // A tap starts the slide-away; 1000 ms of frames let it finish, after which the banner is
        // GONE and the swipe opens the drawer.
        Ui.click(ad);
        Ui.frames(1000);
        assertEquals(View.GONE, banner.getVisibility());
        Ui.swipe(home, 0.9f, 0.1f);
        assertTrue(home.slidingMenu.isMenuShowing());
    }

    @Test
    public void withoutNetworkAToastTellsItAndTheBannerLeavesAfterItsFiveSeconds() {
        // The server is stopped and the active network cleared, so the app sees no connection at
        // all.
        StubServer.stop();
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        HomeActivity home = Ui.home();
        framesUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.dialog_network_error), ShadowToast.getTextOfLatestToast());
        View banner = home.findViewById(R.id.banner_ad);
        ImageView ad = home.findViewById(R.id.img_pic);
        // With no picture, a tap does not dismiss the banner: after 4000 ms it still shows.
        // Another 2000 ms brings the total to 6000, past five seconds, and it is gone.
        Ui.click(ad);
        Ui.frames(4000);
        assertTrue(banner.isShown());
        assertNull(ad.getDrawable());

        Ui.frames(2000);
        assertEquals(View.GONE, banner.getVisibility());
        // The hero list and the item tab still show their entries with no network.
        assertTrue(Ui.screen(home).contains("石甲卫士"));
        Ui.click(home.findViewById(R.id.main_item_button));
        Ui.frames(100);
        assertTrue(Ui.screen(home).contains("冰霜法师"));
    }

    /**
     * Lets the app's clock run, 4 ms a poll, until the condition holds: within the wait's 10 s it
     * can't reach the banner's five seconds, however slow the background work.
     */
    private static void framesUntil(String what, BooleanSupplier condition) {
        Ui.waitUntil(what, () -> {
            // Each poll moves the clock by only 4 ms, so the condition is seen soon after it turns
            // true and not several seconds later.
            Ui.advance(4);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void theBundledPicturesAreCopiedToStorage() throws Exception {
        HomeActivity home = Ui.home();
        String storage = Environment.getExternalStorageDirectory().getPath();
        // Each pair is {asset folder, directory under external storage}. Every file listed in the
        // folder must appear in that directory with content; requiring more than two names guards
        // against an empty or missing folder.
        String[][] copies = {{"assets", "/game_helpers/assets/"}, {"yixiong", "/dotaLegend/.assets_yixiong/"},
                {"equipment", "/dotaLegend/.assets_equipment/"}, {"jineng", "/dotaLegend/.assets_jineng/"},
                {"otherpic", "/dotaLegend/.assets_otherpic/"}};
        for (String[] copy : copies) {
            String[] names = home.getAssets().list(copy[0]);
            assertTrue(copy[0], names.length > 2);
            for (String name : names) {
                File file = new File(storage + copy[1] + name);
                Ui.waitUntil(file.getPath(), () -> file.length() > 0);
            }
        }
    }
}
