/*
 * Drives the two-hero comparison screen reached through a hero page's share button, reusing open
 * and text from HeroInfoActivityTest. pick is the route into HeroFilterDialog: it opens the picker
 * from a given view, ticks filter boxes, reads every name the grid lists, selects one, and
 * confirms or cancels. Values are checked as fixed text from the bundled data or against DbManager
 * rows, and text colours are compared with R.color.darkred to see which side is marked larger. The
 * stub server is started before each test because the hero page must finish loading before its
 * share button is used.
 */
package com.jalnorix.dotalegend.app;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Ui;

import static com.jalnorix.dotalegend.app.HeroInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The comparison of two heroes, opened from a hero's page, and its hero picker. */
@RunWith(RobolectricTestRunner.class)
public class HeroInfoContrastActivityTest {
    /**
     * The names filter2 lists, in grid order; pick compares lists, so this order matters.
     */
    private static final String[] AGILITY = {"月牙射手", "暗影刺客", "疾风游侠"};

    @Before
    public void startServer() {
        Ui.server();
    }

    private static HeroInfoContrastActivity compare(String name) {
        // Goes through the hero page so the comparison starts with that hero on the left, as a
        // user would open it.
        HeroInfoActivity page = HeroInfoActivityTest.open(name);
        Ui.click(page.findViewById(R.id.shareButton));
        return Ui.follow(page, HeroInfoContrastActivity.class);
    }

    /** Opens the picker with the view, ticks the filters, checks the heroes then listed and picks one (null: cancels). */
    private static void pick(HeroInfoContrastActivity screen, int opener, int[] filters, String[] listed, String name) {
        Ui.click(screen.findViewById(opener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The type check also makes sure the latest dialog is the picker and not one left over
        // from earlier.
        assertTrue(dialog instanceof HeroFilterDialog);
        for (int filter : filters) {
            Ui.click(dialog.findViewById(filter));
        }
        GridView grid = dialog.findViewById(R.id.gridview5);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.txtArticleList_Title));
        }
        // List equality checks both the order and the number of listed heroes.
        assertEquals(Arrays.asList(listed), names);
        // When cancelling, the first listed hero is still selected, so cancel is tested with a
        // pending choice that must not be applied.
        int at = names.indexOf(name == null ? listed[0] : name);
        grid.performItemClick(grid.getChildAt(at), at, at);
        Ui.click(dialog.findViewById(name == null ? R.id.dialog_btn_cancel : R.id.dialog_btn_ok));
        assertFalse(dialog.isShowing());
    }

    private static void waitForAvatar(String file) {
        // The avatar loads asynchronously, so the test waits for a memory-cache key starting with
        // the asset path of that file.
        Ui.waitUntil(file, () -> com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .getMemoryCache().keys().stream().anyMatch(key -> key.startsWith("assets://yixiong/" + file)));
    }

    private static int color(HeroInfoContrastActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void theHeroIsOnTheLeftAndAPickedOneOnTheRightWithTheLargerValuesInRed() {
        HeroInfoContrastActivity screen = compare("石甲卫士");
        assertEquals("石甲卫士", text(screen, R.id.tvhero_avatar_desc_left));
        // The left force of 61 is later compared with the right's 35, so the left value is the one
        // expected in red.
        assertEquals("61", text(screen, R.id.tv_stat_force_left));
        assertEquals("前排", text(screen, R.id.tv_stat_damage_type_left));
        assertEquals("坦克、控制", text(screen, R.id.tv_stat_role_left));
        assertEquals(5, ((RatingBar) screen.findViewById(R.id.rating_physics_left)).getRating(), 0);
        assertEquals("", text(screen, R.id.tvhero_avatar_desc_right));
        waitForAvatar("hero_01.png");

        pick(screen, R.id.bt_hero_next_right, new int[] {R.id.filter2_cb}, AGILITY, "暗影刺客");
        assertEquals("暗影刺客", text(screen, R.id.tvhero_avatar_desc_right));
        assertEquals("35", text(screen, R.id.tv_stat_force_right));
        assertEquals("中排", text(screen, R.id.tv_stat_damage_type_right));
        assertEquals("爆发、输出", text(screen, R.id.tv_stat_role_right));
        waitForAvatar("hero_05.png");
        int red = screen.getResources().getColor(R.color.darkred);
        assertEquals(red, color(screen, R.id.tv_stat_force_left));
        assertFalse(red == color(screen, R.id.tv_stat_force_right));
        assertFalse(red == color(screen, R.id.tv_stat_agility_left));
        // For agility the red mark is on the right side instead, so the colour follows whichever
        // side is larger for each stat.
        assertEquals(red, color(screen, R.id.tv_stat_agility_right));
    }

    @Test
    public void eachFilterGroupNarrowsThePickerAndItsChoicesExcludeEachOther() {
        HeroInfoContrastActivity screen = compare("石甲卫士");
        // Opening from the left avatar and ticking filter6 lists four heroes, and the pick
        // replaces the left hero.
        pick(screen, R.id.iv_hero_selected_left, new int[] {R.id.filter6_cb},
                new String[] {"烈焰祭司", "冰霜法师", "月牙射手", "疾风游侠"}, "冰霜法师");
        assertEquals("冰霜法师", text(screen, R.id.tvhero_avatar_desc_left));
        pick(screen, R.id.bt_hero_next_right, new int[] {R.id.filter9_cb}, new String[] {"烈焰祭司", "星辰术士"}, "星辰术士");
        assertEquals("星辰术士", text(screen, R.id.tvhero_avatar_desc_right));

        // one choice a group: 智力 replaces 力量, 控制 replaces 输出; the groups combine
        pick(screen, R.id.iv_hero_selected_right, new int[] {R.id.filter1_cb, R.id.filter3_cb, R.id.filter8_cb, R.id.filter10_cb},
                new String[] {"星辰术士", "冰霜法师"}, "冰霜法师");
        // The closed picker is still the latest dialog, so its boxes can be read: filter1 and
        // filter8 have been unticked by filter3 and filter10 from their groups.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertFalse(((CheckBox) picker.findViewById(R.id.filter1_cb)).isChecked());
        assertFalse(((CheckBox) picker.findViewById(R.id.filter8_cb)).isChecked());
        assertEquals("冰霜法师", text(screen, R.id.tvhero_avatar_desc_right));

        // cancel keeps the hero; unticking a filter lists all again
        pick(screen, R.id.bt_hero_next_left, new int[] {R.id.filter2_cb, R.id.filter2_cb},
                HomeActivity.allHeroes.stream().map(hero -> hero.name).toArray(String[]::new), null);
        assertEquals("冰霜法师", text(screen, R.id.tvhero_avatar_desc_left));
    }

    @Test
    public void theStarLevelShowsBothHeroesGrowthUnderItsLabels() {
        HeroInfoContrastActivity screen = compare("石甲卫士");
        pick(screen, R.id.bt_hero_next_right, new int[] {R.id.filter2_cb}, AGILITY, "暗影刺客");
        DbManager db = new DbManager(screen);
        HeroInfo left = db.getHeroInfo("石甲卫士");
        HeroInfo right = db.getHeroInfo("暗影刺客");
        View agility = screen.findViewById(R.id.tv_stat_agility_base_left);
        // Each growth value's label is the second child of that value's parent row.
        assertEquals("敏捷成长", ((TextView) ((ViewGroup) agility.getParent()).getChildAt(1)).getText().toString());
        View intelligence = screen.findViewById(R.id.tv_stat_intelligence_base_left);
        assertEquals("智力成长", ((TextView) ((ViewGroup) intelligence.getParent()).getChildAt(1)).getText().toString());

        // The star rating starts at 5, so the base fields show five-star growth;
        // quest_left_to_right lowers it to 4 and quest_right_to_left raises it back.
        assertEquals(5, screen.heroRating.getRating(), 0);
        assertEquals(left.mjchzhfive + "", text(screen, R.id.tv_stat_agility_base_left));
        assertEquals(right.mjchzhfive + "", text(screen, R.id.tv_stat_agility_base_right));
        assertEquals(left.zhlchzhfive + "", text(screen, R.id.tv_stat_intelligence_base_left));
        assertEquals(right.llchzhfive + "", text(screen, R.id.tv_stat_strength_base_right));

        Ui.click(screen.findViewById(R.id.quest_left_to_right));
        assertEquals(4, screen.heroRating.getRating(), 0);
        assertEquals(left.llchzhfour + "", text(screen, R.id.tv_stat_strength_base_left));
        assertEquals(right.mjchzhfour + "", text(screen, R.id.tv_stat_agility_base_right));
        assertEquals(right.zhlchzhfour + "", text(screen, R.id.tv_stat_intelligence_base_right));
        Ui.click(screen.findViewById(R.id.quest_right_to_left));
        assertEquals(left.mjchzhfive + "", text(screen, R.id.tv_stat_agility_base_left));
        // a rating below 1 goes back to 1 and shows level 1
        screen.heroRating.setRating(0);
        // Setting 0 is pulled back to a rating of 1, and the fields switch to the level-one
        // values.
        assertEquals(1, screen.heroRating.getRating(), 0);
        assertEquals(left.llchzhone + "", text(screen, R.id.tv_stat_strength_base_left));
    }

    @Test
    public void eitherSideClearsAndBackOrATapOutsideCloses() {
        HeroInfoContrastActivity screen = compare("石甲卫士");
        pick(screen, R.id.bt_hero_next_right, new int[] {R.id.filter2_cb}, AGILITY, "暗影刺客");
        // clear_prev empties the right side (blank name, force 0) and clear_next empties the left,
        // while the other side keeps its hero.
        Ui.click(screen.findViewById(R.id.bt_hero_clear_prev));
        assertEquals("", text(screen, R.id.tvhero_avatar_desc_right));
        assertEquals("0", text(screen, R.id.tv_stat_force_right));
        assertEquals("石甲卫士", text(screen, R.id.tvhero_avatar_desc_left));
        Ui.click(screen.findViewById(R.id.bt_hero_clear_next));
        assertEquals("", text(screen, R.id.tvhero_avatar_desc_left));
        assertEquals("0", text(screen, R.id.tv_stat_force_left));
        Ui.click(screen.findViewById(R.id.contrast_btn_back));
        assertTrue(screen.isFinishing());

        HeroInfoContrastActivity again = compare("熔岩巨人");
        View content = again.findViewById(R.id.contrast_root_item);
        // A touch 4 px inside the content's corner leaves the screen open; one at half the
        // content's left and top offsets, outside the box when those offsets are positive, closes
        // it.
        touch(again, content.getLeft() + 4, content.getTop() + 4);
        assertFalse(again.isFinishing());
        touch(again, content.getLeft() / 2, content.getTop() / 2);
        assertTrue(again.isFinishing());
    }

    private static void touch(HeroInfoContrastActivity screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent to the root, and that is enough for the closing check.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        screen.findViewById(R.id.contrast_root).dispatchTouchEvent(down);
        down.recycle();
        // Runs the posted work so that isFinishing reflects the touch.
        Ui.idle();
    }
}
