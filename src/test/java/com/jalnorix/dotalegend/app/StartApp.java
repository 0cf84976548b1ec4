/*
 * Prints each screen of the app in one run instead of checking it. Order matters: the two tabs are
 * printed first. Next comes the ad, printed only after its tag under R.id.img_pic reads "loaded".
 * The left menu, the other-app page and the article follow, with the article printed once it has
 * been loaded into the web view. Finally item_techies closes the left menu, toggleMenu opens the
 * settings drawer, and the drawer is printed once its cache size is filled in.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.webkit.WebView;

import com.liux.app.ArticleActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Ui;

/**
 * The README's start command: starts the app from MainActivity, with the stand-in server running,
 * and prints what the home screen shows, then what each other tab shows, the start-up ad, the left
 * menu, the other-app page and its article, and the settings drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Ui.server();
        HomeActivity home = Ui.home();
        System.out.println("=== home screen ===\n" + Ui.screen(home));
        for (int id : new int[] {R.id.main_hero_button, R.id.main_item_button}) {
            View tab = home.findViewById(id);
            Ui.click(tab);
            System.out.println("=== tab " + ((android.widget.Button) tab).getText() + " ===\n" + Ui.screen(home));
        }
        View ad = home.findViewById(R.id.img_pic);
        Ui.waitUntil("the start-up ad", () -> "loaded".equals(ad.getTag(R.id.img_pic)));
        // The ad view's untagged tag is what gets printed here.
        System.out.println("=== start-up ad ===\n" + ad.getTag() + "\n");

        Ui.click(home.findViewById(R.id.main_top_first_button));
        System.out.println("=== left menu ===\n" + Ui.screen(home));
        Ui.click(home.findViewById(R.id.item_darkfire));
        OtherAppActivity page = Ui.follow(home, OtherAppActivity.class);
        System.out.println("=== other-app page ===\n" + Ui.screen(page));
        Ui.click(page.findViewById(R.id.install_btn));
        WebView web = Ui.follow(page, ArticleActivity2.class).findViewById(R.id.webView);
        Ui.waitUntil("the article", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        System.out.println("=== its article ===\n" + Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data + "\n");

        Ui.click(home.findViewById(R.id.item_techies));
        home.toggleMenu();
        // While the cache size is still blank, 清除缓存 and 关于 appear on adjacent lines; once they no
        // longer do, the size has been filled in.
        Ui.waitUntil("the cache's size", () -> !Ui.screen(home).contains("清除缓存\n关于"));
        System.out.println("=== settings drawer ===\n" + Ui.screen(home));
    }
}
