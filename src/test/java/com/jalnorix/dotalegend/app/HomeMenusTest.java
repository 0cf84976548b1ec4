/*
 * Robolectric tests drive the home screen's left menu, the other-app page with its picture gallery
 * and promotion article, and the settings drawer. They click views through the Ui helper and then
 * read the intents the activities start, the latest AlertDialog and the web view's shadow. setUp
 * starts the server before each test so that pages and pictures can load. drawer() is the shared
 * entry point: it waits for the start-up banner to leave, because a swipe does not open the
 * sliding menu while the banner shows. choose() picks an item in the latest dialog, and the later
 * tests check that drawer choices stored in Config reach the article viewer and the hero page.
 */
package com.jalnorix.dotalegend.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalnorix.dotalegend.app.widget.MyGallery;
import com.liux.app.AboutActivity;
import com.liux.app.ArticleActivity2;
import com.liux.app.FamilyActivity;
import com.jalnorix.bbs.ui.libao.LiBaoActivity;
import com.liux.app.util.Config;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import testsupport.Ui;

import static com.jalnorix.dotalegend.app.HeroInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's left menu, the other-app page and its article, and the settings drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {
    /**
     * This is the promotion article's address. The other-app page's install button sends it as the
     * "url" extra while the target package is missing, and the viewer tests reuse it; its query,
     * including the non-ASCII "g" value, is compared exactly as written.
     */
    private static final String PROMOTION = "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=288952";

    @Before
    public void setUp() {
        // This runs before every test so each one starts with the server up;
        // articleViewerTellsWhenItsPageCantBeHad stops it partway through.
        Ui.server();
    }

    @Test
    public void leftMenuOpensTheSiblingAppsAndTheGiftCodesAndCloses() {
        // The settings drawer is opened first; the left menu is then opened on top of it with the
        // top bar's first button.
        HomeActivity home = drawer();
        View menu = home.findViewById(R.id.left_menu);
        Ui.click(home.findViewById(R.id.main_top_first_button));
        assertTrue(menu.isShown());
        // Each row is {menu item id, string the page must describe, app id}. For example,
        // item_darkfire must start OtherAppActivity with app_info about_ace and app_id 2.
        int[][] apps = {{R.id.item_darkfire, R.string.about_ace, 2}, {R.id.item_shimmer, R.string.about_64g, 3},
                {R.id.item_serilla, R.string.about_wc, 4}};
        for (int[] app : apps) {
            Ui.click(home.findViewById(app[0]));
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only the start caused by its own click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(OtherAppActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(app[1], intent.getIntExtra("app_info", 0));
            assertEquals(app[2], intent.getIntExtra("app_id", 0));
        }
        Ui.click(home.findViewById(R.id.item_night_stalker));
        assertEquals(LiBaoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The sibling-app and gift-code items leave the drawer open; only item_techies hides both
        // the left menu and the drawer.
        assertTrue(home.slidingMenu.isMenuShowing());
        Ui.click(home.findViewById(R.id.item_techies));
        assertFalse(menu.isShown());
        assertFalse(home.slidingMenu.isMenuShowing());
        Ui.click(home.findViewById(R.id.main_top_first_button));
        // Clicking the menu view itself also dismisses it.
        Ui.click(menu);
        assertFalse(menu.isShown());
    }

    @Test
    public void otherAppPageScrollsItsPicturesAndOpensThePromotionArticle() throws Exception {
        HomeActivity home = Ui.home();
        // g_zhushou3.jpg is one of the pictures the app copies from its assets at start. The
        // gallery reads the copies, so the test waits until this file has content.
        File picture = new File(Environment.getExternalStorageDirectory(), "dotaLegend/.assets_otherpic/g_zhushou3.jpg");
        Ui.waitUntil("the copied pictures", () -> picture.length() > 0);
        Ui.click(home.findViewById(R.id.main_top_first_button));
        Ui.click(home.findViewById(R.id.item_darkfire));
        OtherAppActivity page = Ui.follow(home, OtherAppActivity.class);
        assertTrue(Ui.screen(page).contains(page.getString(R.string.about_ace)));
        MyGallery gallery = page.findViewById(R.id.gallery);
        // The about_ace app's page shows exactly three pictures.
        assertEquals(3, gallery.getCount());
        // An intrinsic height of 200 shows that the selected view holds a decoded picture rather
        // than an empty drawable.
        Ui.waitUntil("the first picture",
                () -> ((ImageView) gallery.getSelectedView()).getDrawable().getIntrinsicHeight() == 200);
        // the host's clock stands still while a scroll runs: let the gallery's scroll take no time
        gallery.setAnimationDuration(0);
        // The gallery reaches position 1 with no touch, so it must advance on its own timer.
        Ui.waitUntil("the gallery to move on by itself", () -> gallery.getSelectedItemPosition() == 1);

        Ui.click(page.findViewById(R.id.install_btn));
        // peekNextStartedActivity leaves the intent in the queue for Ui.follow on the next line.
        assertEquals(PROMOTION, shadowOf(page).peekNextStartedActivity().getStringExtra("url"));
        ArticleActivity2 viewer = Ui.follow(page, ArticleActivity2.class);
        WebView web = viewer.findViewById(R.id.webView);
        Ui.waitUntil("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(web).getLastLoadDataWithBaseURL();
        // The base URL is not the requested one: it keeps only id 288952, now under /post/.
        assertEquals("http://www.gameportal.example/post/?id=288952", shown.baseUrl);
        assertTrue(shown.data, shown.data.contains("<body><h1>英雄资料库家族</h1>"));
        Matcher asset = Pattern.compile("file:///android_asset/([^\"]+)").matcher(shown.data);
        for (int found = 0; found < 4; found++) {
            assertTrue(asset.find());
            viewer.getAssets().open(asset.group(1)).close();
        }
        // Robolectric never finishes a load by itself, so the test calls the client's
        // onPageFinished; only then does the viewer show the web view and hide loadview.
        shadowOf(web).getWebViewClient().onPageFinished(web, shown.baseUrl);
        assertTrue(web.isShown());
        assertFalse(viewer.findViewById(R.id.loadview).isShown());
        Ui.click(viewer.findViewById(R.id.headview_share));
        // The share button starts a chooser. The actual share intent is the chooser's
        // EXTRA_INTENT, and its text is the title, a space and the base URL.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("英雄资料库家族 http://www.gameportal.example/post/?id=288952", share.getStringExtra(Intent.EXTRA_TEXT));
        Ui.click(viewer.findViewById(R.id.headview_back));
        assertTrue(viewer.isFinishing());

        // Once the package is installed with a launcher entry, install_btn launches that app
        // instead of opening the article.
        install(page, "com.jalnorix.dtcq.app");
        Ui.click(page.findViewById(R.id.install_btn));
        assertEquals("com.jalnorix.dtcq.app", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
        Ui.click(page.findViewById(R.id.video_btn));
        // video_btn closes the page.
        assertTrue(page.isFinishing());
    }

    /**
     * Registers an installed package with the shadow package manager, plus a MAIN/LAUNCHER resolve
     * entry limited to that package. A launcher lookup then finds an activity named packageName +
     * ".Main".
     */
    private static void install(OtherAppActivity page, String packageName) {
        ShadowPackageManager packages = shadowOf(page.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName), launcher);
    }

    @Test
    public void articleViewerTellsWhenItsPageCantBeHad() {
        // There are two failure cases. The first is a host that answers 200 with the JSON body
        // null. The second comes after StubServer.stop(), when PROMOTION's host has nothing
        // answering. Both must end on the same error page.
        StubServer.route("www.blank.example", exchange -> StubServer.send(exchange, 200, "application/json", "null".getBytes()));
        assertViewerTellsOfNoPage("http://www.blank.example/");
        StubServer.stop();
        assertViewerTellsOfNoPage(PROMOTION);
    }

    /**
     * Even on failure the viewer loads its page through loadDataWithBaseURL, so the wait ends in
     * both cases; the body must be the network-error text.
     */
    private static void assertViewerTellsOfNoPage(String url) {
        ArticleActivity2 viewer = Ui.start(ArticleActivity2.class,
                new Intent().putExtra("url", url).putExtra("isShowLikeFavorite", false));
        WebView web = viewer.findViewById(R.id.webView);
        Ui.waitUntil("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body>网络不给力，请稍候再试！</body>"));
    }

    @Test
    public void settingsDrawerStoresChoicesClearsTheCacheAndOpensItsScreens() throws Exception {
        // A 2048-byte file in the files directory gives the cache a size above zero and something
        // for the clear to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cached");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        HomeActivity home = drawer();
        // These are the drawer's defaults before any choice: version, link, family name, the 中
        // font size and the WiFi-only picture mode.
        assertEquals("V1.0", text(home, R.id.show_verison_tv));
        assertEquals("http://www.gamehelper.example/", text(home, R.id.setting_weibo_lv));
        assertEquals("英雄资料库家族", text(home, R.id.show_family_name_tv));
        assertEquals("中", text(home, R.id.tv_font_size));
        assertEquals("仅WiFi下加载", text(home, R.id.tv_image_load));

        // Item 2 of the font-size dialog is 大, stored in Config as "large".
        Ui.click(home.findViewById(R.id.rl_font_size));
        choose(2);
        assertEquals("大", text(home, R.id.tv_font_size));
        assertEquals("large", Config.getInstance().getString("font_size", ""));
        // The picture-mode dialog opens from the tv_image_load text itself, while the font size
        // opens from its row rl_font_size. Item 2 is 不加载, stored as "never".
        Ui.click(home.findViewById(R.id.tv_image_load));
        choose(2);
        assertEquals("不加载", text(home, R.id.tv_image_load));
        assertEquals("never", Config.getInstance().getString("image_load", ""));

        // The size is filled in later, so the test waits for a number with a B, KB or MB unit
        // before requiring that it is not 0KB.
        Ui.waitUntil("the cache's size", () -> text(home, R.id.tv_cache).matches("[0-9.]+(B|KB|MB)"));
        assertFalse(text(home, R.id.tv_cache).equals("0KB"));
        // Clearing deletes the seeded file, shows 0KB and hides the pb_cache progress bar.
        Ui.click(home.findViewById(R.id.rl_cache));
        Ui.waitUntil("the cache cleared", () -> text(home, R.id.tv_cache).equals("0KB"));
        assertFalse(cached.exists());
        assertFalse(home.findViewById(R.id.pb_cache).isShown());

        Ui.click(home.findViewById(R.id.setting_about_leftbtn));
        // The About and Family screens start from the drawer; Ui.follow opens whichever activity
        // was started.
        assertTrue(Ui.screen(Ui.follow(home, AboutActivity.class)).contains("英雄资料库 V1.0"));
        Ui.click(home.findViewById(R.id.setting_family_leftbtn));
        String family = Ui.screen(Ui.follow(home, FamilyActivity.class));
        assertTrue(family, family.startsWith("英雄资料库家族\n" + home.getString(R.string.about_ace)));

        // Tapping nearby_spacer leaves the drawer open, while setting_nearby_leftbtn closes it.
        // After toggleMenu reopens the drawer, a tap on rl_font_size's parent row closes it as
        // well.
        Ui.click(home.findViewById(R.id.nearby_spacer));
        assertTrue(home.slidingMenu.isMenuShowing());
        Ui.click(home.findViewById(R.id.setting_nearby_leftbtn));
        assertFalse(home.slidingMenu.isMenuShowing());
        home.toggleMenu();
        Ui.click((View) home.findViewById(R.id.rl_font_size).getParent());
        assertFalse(home.slidingMenu.isMenuShowing());
    }

    @Test
    public void theDrawersFontSizeSizesTheArticleViewersPage() {
        HomeActivity home = drawer();
        // Each pair is {dialog item, expected text zoom}: item 0 gives 75 and item 2 gives 125.
        // The viewer picks up the stored size each time it starts.
        for (int[] choice : new int[][] {{0, 75}, {2, 125}}) {
            Ui.click(home.findViewById(R.id.rl_font_size));
            choose(choice[0]);
            ArticleActivity2 viewer = Ui.start(ArticleActivity2.class, new Intent().putExtra("url", PROMOTION));
            assertEquals(choice[1], ((WebView) viewer.findViewById(R.id.webView)).getSettings().getTextZoom());
        }
    }

    @Test
    public void theDrawersImageModeDecidesWhetherWebPicturesLoad() {
        HomeActivity home = drawer();
        // earlier tests may have left the hero's thumbnails in the picture cache
        Ui.click(home.findViewById(R.id.rl_cache));
        Ui.waitUntil("the cache cleared", () -> text(home, R.id.tv_cache).equals("0KB"));
        // Item 2 ("never") leaves the hero page's thumbnail on video_default, and ImageLoader logs
        // that web pictures are off.
        Ui.click(home.findViewById(R.id.tv_image_load));
        choose(2);
        assertEquals(R.drawable.video_default, thumbnail(home, true));
        Ui.click(home.findViewById(R.id.tv_image_load));
        // Item 1 is WiFi-only, so on a mobile network the picture is still refused.
        choose(1);
        Ui.network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(R.drawable.video_default, thumbnail(home, true));
        Ui.click(home.findViewById(R.id.tv_image_load));
        // With item 0 the thumbnail shows a web picture, for which picture() gives -1 instead of
        // the video_default resource id.
        choose(0);
        assertEquals(-1, thumbnail(home, false));
    }

    /** Opens a hero page from home and gives the first video thumbnail's picture once its web picture is refused or shown. */
    private static int thumbnail(HomeActivity home, boolean refused) {
        // The log is cleared so that a refusal line from an earlier step cannot end the next wait
        // early.
        ShadowLog.clear();
        ImageView thumb = HeroInfoActivityTest.open(home, "雷鸣战将").videoThumb1;
        // When refused is true, the wait ends on ImageLoader's log line; otherwise it ends once a
        // drawable is set and it is not a resource picture.
        Ui.waitUntil("the thumbnail", () -> refused ? ShadowLog.getLogsForTag(ImageLoader.TAG).stream()
                .anyMatch(log -> log.msg.contains("web pictures are off")) : thumb.getDrawable() != null && HeroInfoActivityTest.picture(thumb) == -1);
        return HeroInfoActivityTest.picture(thumb);
    }

    /** Starts the app, waits for the start-up banner to leave and swipes the settings drawer open. */
    private static HomeActivity drawer() {
        HomeActivity home = Ui.home();
        // Each poll runs 500 ms of frames so the banner's timeout and animation can move on.
        Ui.waitUntil("the banner to leave", () -> {
            Ui.frames(500);
            return !home.findViewById(R.id.banner_ad).isShown();
        });
        // The swipe opens the settings drawer, which is possible only now that the banner is gone.
        Ui.swipe(home, 0.9f, 0.1f);
        assertTrue(home.slidingMenu.isMenuShowing());
        return home;
    }

    private static void choose(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Ui.idle lets the click's listener run and the dialog dismiss before the test checks that
        // it is closed.
        shadowOf(dialog).clickOnItem(item);
        Ui.idle();
        assertFalse(dialog.isShowing());
    }
}
