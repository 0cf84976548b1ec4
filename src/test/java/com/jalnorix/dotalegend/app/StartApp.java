package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Ui;

/**
 * The README's start command: starts the app from MainActivity, with the stand-in server running,
 * and prints what the home screen shows, then what each other tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Ui.server();
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        HomeActivity home = Ui.follow(main, HomeActivity.class);
        System.out.println("=== home screen ===\n" + Ui.screen(home));
        for (int id : new int[] {R.id.main_hero_button, R.id.main_item_button}) {
            View tab = home.findViewById(id);
            Ui.click(tab);
            System.out.println("=== tab " + ((android.widget.Button) tab).getText() + " ===\n" + Ui.screen(home));
        }
    }
}
