/*
 * Starts the app at MainActivity, follows it to HomeActivity, and checks the three tab lists, hero
 * taps, the top buttons and how back works with the sliding menu. A hero counts as shown when its
 * name appears anywhere in Ui.screen's text of the home screen.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String[] STRENGTH = {"石甲卫士", "熔岩巨人", "雷鸣战将"};
    private static final String[] AGILITY = {"疾风游侠", "暗影刺客", "月牙射手"};
    private static final String[] INTELLIGENCE = {"冰霜法师", "星辰术士", "烈焰祭司"};

    private HomeActivity launch() {
        MainActivity main = Ui.start(MainActivity.class, new Intent());
        // The launcher activity must finish itself once it has started the home screen.
        assertTrue(main.isFinishing());
        return Ui.follow(main, HomeActivity.class);
    }

    private static void assertShows(HomeActivity home, String[] shown, String[] hidden) {
        String screen = Ui.screen(home);
        for (String name : shown) {
            assertTrue(name + " missing from\n" + screen, screen.contains(name));
        }
        for (String name : hidden) {
            assertFalse(name + " shown in\n" + screen, screen.contains(name));
        }
    }

    @Test
    public void startShowsStrengthHeroesAndTabsSwitchLists() {
        HomeActivity home = launch();
        assertShows(home, STRENGTH, AGILITY);
        assertTrue(home.findViewById(R.id.main_dota_button).isSelected());

        Ui.click(home.findViewById(R.id.main_hero_button));
        assertShows(home, AGILITY, STRENGTH);
        assertTrue(home.findViewById(R.id.main_hero_button).isSelected());
        assertFalse(home.findViewById(R.id.main_dota_button).isSelected());

        Ui.click(home.findViewById(R.id.main_item_button));
        assertShows(home, INTELLIGENCE, AGILITY);

        Ui.click(home.findViewById(R.id.main_dota_button));
        assertShows(home, STRENGTH, INTELLIGENCE);
    }

    @Test
    public void tapOnAHeroOpensItsPage() {
        HomeActivity home = launch();
        int[] tabs = {R.id.main_dota_button, R.id.main_hero_button, R.id.main_item_button};
        // The first cell of each tab's grid holds the hero at index 2 of that tab's array, for
        // example STRENGTH[2] on the first tab.
        String[] firstShown = {STRENGTH[2], AGILITY[2], INTELLIGENCE[2]};
        for (int i = 0; i < tabs.length; i++) {
            Ui.click(home.findViewById(tabs[i]));
            // Several tab grids exist at once, so the first visible one found depth-first is the
            // grid that gets tapped.
            GridView grid = shownGrid(home.findViewById(R.id.fragment_root));
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(HeroInfoActivity.class.getName(), intent.getComponent().getClassName());
            // The hero's name reaches the page through the str_name extra.
            assertEquals(firstShown[i], intent.getStringExtra("str_name"));
        }
    }

    private static GridView shownGrid(View view) {
        // A grid that is not shown ends that branch with null instead of being searched further.
        if (view instanceof GridView) {
            return view.isShown() ? (GridView) view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = shownGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void topButtonsOpenTheLeftMenuAndTheForum() {
        HomeActivity home = launch();
        Ui.click(home.findViewById(R.id.main_top_second_button));
        Intent forum = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.ForumListActivity", forum.getComponent().getClassName());
        // The forum button starts the forum list activity with the id extra 1452.
        assertEquals("1452", forum.getStringExtra("id"));

        Ui.click(home.findViewById(R.id.main_top_first_button));
        assertTrue(home.findViewById(R.id.left_menu).isShown());
    }

    @Test
    public void backClosesAnOpenMenuFirst() {
        HomeActivity home = launch();
        Ui.click(home.findViewById(R.id.main_top_first_button));
        pressBack(home);
        // Advancing 500 ms lets the menu finish closing before its visibility is checked.
        Ui.advance(500);
        assertFalse(home.findViewById(R.id.left_menu).isShown());
        assertFalse(home.isFinishing());

        // Swiping across most of the screen's width opens the sliding menu, whose text includes
        // the clear-cache entry.
        Ui.swipe(home, 0.9f, 0.1f);
        assertTrue(home.slidingMenu.isMenuShowing());
        assertTrue(Ui.screen(home).contains("清除缓存"));
        pressBack(home);
        assertFalse(home.slidingMenu.isMenuShowing());
        assertFalse(home.isFinishing());

        // With no menu open, back finishes the home screen.
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    private static void pressBack(HomeActivity home) {
        // Both the down and the up key events are sent, as a real key press produces.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Ui.idle();
    }
}
