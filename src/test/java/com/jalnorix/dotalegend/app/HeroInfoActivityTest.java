/*
 * Drives the hero page through Robolectric the way a user reaches it. Each test starts the app
 * through Ui, taps a hero in the home screen's grid, waits for the page to finish loading, and
 * then checks what it shows against the bundled database read with DbManager. The static helpers
 * open, waitFor and text are also used by the comparison tests, so changing them changes those
 * tests too. A stub server is started before every test so the page's guide requests for topics
 * and videos get answers, and the last test stops it to see the empty state. Dialogs are read back
 * with ShadowDialog.getLatestDialog, so each check has to come straight after the click that
 * opened its dialog.
 */
package com.jalnorix.dotalegend.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;
import com.liux.app.ArticleActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The hero page, opened as a user does: from the home screen's strength list. */
@RunWith(RobolectricTestRunner.class)
public class HeroInfoActivityTest {
    /** Two heroes of the bundled database: the first has an awakening skill, the second none. */
    static final String[] HEROES = {"石甲卫士", "熔岩巨人"};

    /**
     * Runs before every test so the page's topic and video requests reach the stub server;
     * withoutTheGuideTheArticleListSaysNoData stops it only after this has run.
     */
    @Before
    public void startServer() {
        Ui.server();
    }

    /** Starts the app, taps the hero in the home screen's first list and waits for its page. */
    static HeroInfoActivity open(String name) {
        // Every call goes through Ui.home, so each open starts from a home screen that Ui supplies
        // rather than from an earlier page.
        return open(Ui.home(), name);
    }

    /**
     * Takes an existing home screen so a caller that already holds one can open a hero from it.
     */
    static HeroInfoActivity open(HomeActivity home, String name) {
        GridView grid = home.findViewById(R.id.id_gv);
        // Only the cells the grid has laid out are searched, so the hero must be among them;
        // otherwise the loop ends and the AssertionError names the missing hero.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(text(grid.getChildAt(i), R.id.txtArticleList_Title))) {
                // performItemClick with position and id both set to i stands in for a tap on that
                // cell, and Ui.follow then picks up the HeroInfoActivity the home screen started.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return waitFor(Ui.follow(home, HeroInfoActivity.class), name);
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /** Waits until the page shows the hero and has loaded its data and its topic list. */
    static HeroInfoActivity waitFor(HeroInfoActivity page, String name) {
        // All three conditions are needed because the name appears before loading ends, while the
        // tests read the hero's data and topic list only after the dialog has closed and the
        // loading layout is gone; the same page can be waited on again after a chip tap reloads it
        // with another hero.
        Ui.waitUntil(name + "'s page", () -> name.equals(text(page, R.id.nameText))
                && !page.loadingDialog.isShowing() && page.loadingLayout.getVisibility() == View.GONE);
        return page;
    }

    /** The text of the view with the id in a view, a screen or a dialog. */
    static String text(Object in, int id) {
        // Each of View, Dialog and Activity has its own findViewById, hence the type checks; any
        // other object is cast to Activity and fails with ClassCastException.
        View view = in instanceof View ? ((View) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        // A missing id or a view that is not a TextView throws here, so a wrong id fails the test
        // at once.
        return ((TextView) view).getText().toString();
    }

    /**
     * Checks the latest dialog and then dismisses it, so the next click's dialog becomes the
     * latest one; the value text must start with a tab before the database text.
     */
    private static void assertDialog(String title, String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog, R.id.tv_info_name));
        assertEquals("\t" + value, text(dialog, R.id.tv_info_value));
        dialog.dismiss();
    }

    static int picture(View image) {
        // Gives the resource id the image's drawable was built from, so arrows are compared with
        // R.drawable ids and loaded video pictures are expected to report -1.
        return Shadows.shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageShowsTheHeroWithItsIntroShardsAndSkillAnalysis() {
        // Both heroes are run, so the page is checked with and without an awakening skill.
        for (String name : HEROES) {
            HeroInfoActivity page = open(name);
            // Expected values come from the same database the page reads, so the checks follow the
            // data rather than fixed text.
            HeroInfo hero = new DbManager(page).getHeroInfo(name);
            assertTrue(Ui.screen(page).contains(hero.yxjj));
            assertEquals(hero.chshxj, ((RatingBar) page.findViewById(R.id.strengthBar)).getRating(), 0);
            assertEquals(hero.rshnd, ((RatingBar) page.findViewById(R.id.agilityBar)).getRating(), 0);
            assertEquals(hero.pynd, ((RatingBar) page.findViewById(R.id.intelligenceBar)).getRating(), 0);
            assertEquals(hero.beginskill, text(page, R.id.beginSkillText));
            assertEquals(hero.followskill, text(page, R.id.followSkillText));

            // The collapsed intro shows only the first 67 characters of the tab-prefixed text; one
            // tap expands it to the whole text plus the overall-rating line and hides the skill
            // analysis, and a second tap restores both.
            String intro = "\t" + hero.yxjp;
            assertEquals(intro.substring(0, 67), text(page, R.id.introDetailText));
            Ui.click(page.introRow);
            assertEquals(intro + "\n\t综合评价：" + hero.zhpj, text(page, R.id.introDetailText));
            assertFalse(page.findViewById(R.id.skill_anly).isShown());
            Ui.click(page.introRow);
            assertEquals(intro.substring(0, 67), text(page, R.id.introDetailText));
            assertTrue(page.findViewById(R.id.skill_anly).isShown());

            // Each of these rows opens a dialog titled with the hero's name: equipToggleRow shows
            // sphqtj and beginSkillRow shows jnpj.
            Ui.click(page.equipToggleRow);
            assertDialog(name + "碎片获得", hero.sphqtj);
            Ui.click(page.beginSkillRow);
            assertDialog(name + "技能评析", hero.jnpj);
        }
    }

    @Test
    public void teamAndCounterChipsOpenThoseHeroes() {
        // The first hero's team shows two hero chips whose avatars carry their asset path as a
        // tag; tapping a chip reloads this same activity, which is why waitFor is given the
        // existing page.
        HeroInfoActivity page = open(HEROES[0]);
        ViewGroup team = page.findViewById(R.id.tagsLayout);
        assertEquals(2, team.getChildCount());
        assertEquals("冰霜法师", text(team.getChildAt(0), R.id.chip_name));
        assertEquals("yixiong/hero_07.png", team.getChildAt(0).findViewById(R.id.chip_avatar).getTag());
        Ui.click(team.getChildAt(0));
        waitFor(page, "冰霜法师");
        // The counter list is read from the page after it has reloaded with the team hero, so its
        // first chip is that hero's counter.
        Ui.click(((ViewGroup) page.findViewById(R.id.counterLayout)).getChildAt(0));
        waitFor(page, "星辰术士");

        // the second hero's team is "百搭": plain text, not a hero
        page = open(HEROES[1]);
        team = page.findViewById(R.id.tagsLayout);
        // A team entry that names no hero is a single plain TextView with no click listener,
        // unlike the chips.
        assertEquals(1, team.getChildCount());
        assertEquals("百搭", ((TextView) team.getChildAt(0)).getText().toString());
        assertFalse(team.getChildAt(0).hasOnClickListeners());
        ViewGroup counters = page.findViewById(R.id.counterLayout);
        assertEquals("石甲卫士", text(counters.getChildAt(0), R.id.chip_name));
        // The second counter chip is tapped here, so chips beyond the first are also linked to
        // their heroes.
        Ui.click(counters.getChildAt(1));
        waitFor(page, "雷鸣战将");
    }

    @Test
    public void keywordOpensTheHeroesWithItAndPicksOne() {
        // keywords[h] belongs to HEROES[h], and found[h] lists the heroes expected in that
        // keyword's dialog, with the last one being the one picked.
        String[] keywords = {"护盾", "眩晕"};
        String[][] found = {{"石甲卫士", "熔岩巨人", "星辰术士"}, {"熔岩巨人", "雷鸣战将"}};
        for (int h = 0; h < 2; h++) {
            HeroInfoActivity page = open(HEROES[h]);
            ViewGroup links = page.findViewById(R.id.linksLayout);
            assertEquals(2, links.getChildCount());
            // The test does not fix the order of the two links, so it takes whichever one shows
            // the keyword.
            View link = ((TextView) links.getChildAt(0)).getText().toString().equals(keywords[h]) ? links.getChildAt(0) : links.getChildAt(1);
            Ui.click(link);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("定位'" + keywords[h] + "'的英雄", text(dialog, R.id.tv_dialog_title));
            GridView grid = dialog.findViewById(R.id.gv_dialog_hero);
            assertEquals(found[h].length, grid.getChildCount());
            String last = found[h][found[h].length - 1];
            // Each shown name must be expected, and with the count check above the grid holds
            // exactly the expected names as long as none repeats; only the last expected name is
            // tapped.
            for (int i = 0; i < grid.getChildCount(); i++) {
                String shown = text(grid.getChildAt(i), R.id.txtArticleList_Title);
                assertTrue(shown, java.util.Arrays.asList(found[h]).contains(shown));
                if (shown.equals(last)) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
            // Lets the item click's work run, so the dialog closes and the page starts loading the
            // picked hero.
            Ui.idle();
            assertFalse(dialog.isShowing());
            waitFor(page, last);
        }
    }

    @Test
    public void starGrowthSkillsAbilitiesAndEquipment() {
        // Per hero: the number of ability rows, the first blue equipment title, and the path
        // expected in the image loader's cache keys for an equipment picture.
        int[] abilities = {12, 11};
        String[] firstEquipment = {"皮甲", "长弓"};
        String[] equipmentPicture = {"/.assets_equipment/eq_02.png", "/.assets_equipment/eq_03.png"};
        for (int h = 0; h < 2; h++) {
            HeroInfoActivity page = open(HEROES[h]);
            HeroInfo hero = new DbManager(page).getHeroInfo(HEROES[h]);
            ViewGroup stars = page.findViewById(R.id.starStatsLayout);
            // There are six star rows, with index 4 being 5 stars and index 5 being 5 stars at
            // full level.
            assertEquals(6, stars.getChildCount());
            assertEquals("5星", text(stars.getChildAt(4), R.id.star_label));
            assertEquals(hero.zhlchzhfive + "", text(stars.getChildAt(4), R.id.star_zhl));
            assertEquals("5星满级", text(stars.getChildAt(5), R.id.star_label));
            assertEquals(hero.llwxmj + "", text(stars.getChildAt(5), R.id.star_ll));

            // early and late order: each slot shows its skill's place in preadd / lateadd
            ViewGroup periods = page.findViewById(R.id.skillsLayout);
            assertEquals("前期", text(periods.getChildAt(0), R.id.period_label));
            assertEquals("3 1 2 4", text(periods.getChildAt(0), R.id.period_name1) + " " + text(periods.getChildAt(0), R.id.period_name2)
                    + " " + text(periods.getChildAt(0), R.id.period_name3) + " " + text(periods.getChildAt(0), R.id.period_name4));
            assertEquals("后期", text(periods.getChildAt(1), R.id.period_label));
            assertEquals("1", text(periods.getChildAt(1), R.id.period_name1));
            assertEquals("jineng/" + hero.jntpone + ".jpg", periods.getChildAt(1).findViewById(R.id.period_icon1).getTag());

            ViewGroup skills = page.findViewById(R.id.skillListLayout);
            // The first hero has an awakening skill, so its list has five rows led by it; the
            // second has four rows led by its ultimate.
            assertEquals(h == 0 ? 5 : 4, skills.getChildCount());
            assertEquals(h == 0 ? "觉醒技能" : "大招", text(skills.getChildAt(0), R.id.skill_grade));
            assertEquals(h == 0 ? hero.jxjnmch : hero.jnmchone, text(skills.getChildAt(0), R.id.skill_name));
            // Row 1 is skill one for the first hero (after the awakening row) but skill two for
            // the second, which is why the expected text is jnpjone for one and jnpjtwo for the
            // other.
            Ui.click(skills.getChildAt(1));
            assertDialog(text(skills.getChildAt(1), R.id.skill_name) + "技能评价", h == 0 ? hero.jnpjone : hero.jnpjtwo);

            ViewGroup ratings = page.findViewById(R.id.attributesLayout);
            assertEquals(abilities[h], ratings.getChildCount());
            assertEquals("前期能力", text(ratings.getChildAt(0), R.id.ability_label));
            assertEquals(hero.qqnl, ((RatingBar) ratings.getChildAt(0).findViewById(R.id.ability_rating)).getRating(), 0);

            ViewGroup equipment = page.findViewById(R.id.equipmentLayout);
            // Nine equipment rows run from blue at index 0 to orange at index 8.
            assertEquals(9, equipment.getChildCount());
            assertEquals("蓝色", text(equipment.getChildAt(0), R.id.equip_tier));
            assertEquals(firstEquipment[h], text(equipment.getChildAt(0), R.id.equip_title1));
            assertEquals("橙色", text(equipment.getChildAt(8), R.id.equip_tier));
            String picture = equipmentPicture[h];
            // The picture loads through Universal Image Loader off the calling thread, so the test
            // polls until a memory-cache key contains its path.
            Ui.waitUntil("the equipment's picture", () -> com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .getMemoryCache().keys().stream().anyMatch(key -> key.contains(picture)));
            assertEquals("1", text(page, R.id.statValue1));
            assertEquals("81", text(page, R.id.statValue9));
        }
    }

    @Test
    public void sectionsOpenAndCloseAndTheEquipmentLinkScrollsToIt() {
        // Each entry holds the row that is tapped, the arrow image that flips, and the section
        // that opens; the row ids do not match the sections they toggle, so the table is the
        // reference.
        int[][] sections = {{R.id.tagRow, R.id.attributesToggle, R.id.attributesLayout},
                {R.id.blueRow, R.id.skillPeriodToggle, R.id.skillsLayout},
                {R.id.purpleRow, R.id.counterToggle, R.id.counterSection},
                {R.id.orangeRow, R.id.skillsToggle, R.id.skillSection},
                {R.id.linkRow, R.id.equipmentToggle, R.id.equipmentLayout}};
        for (String name : HEROES) {
            HeroInfoActivity page = open(name);
            for (int[] section : sections) {
                View arrow = page.findViewById(section[1]);
                // Every section starts collapsed with a down arrow, and two taps must bring back
                // exactly that state.
                assertEquals(View.GONE, page.findViewById(section[2]).getVisibility());
                assertEquals(R.drawable.arrow_down, picture(arrow));
                Ui.click(page.findViewById(section[0]));
                assertEquals(View.VISIBLE, page.findViewById(section[2]).getVisibility());
                assertEquals(R.drawable.arrow_up, picture(arrow));
                Ui.click(page.findViewById(section[0]));
                assertEquals(View.GONE, page.findViewById(section[2]).getVisibility());
                assertEquals(R.drawable.arrow_down, picture(arrow));
            }

            // This row opens the equipment section and scrolls to statsSection; advancing 2000 ms
            // lets the smooth scroll's timing run out.
            Ui.click(page.findViewById(R.id.skillToggleRow));
            assertEquals(View.VISIBLE, page.equipmentLayout.getVisibility());
            assertEquals(R.drawable.arrow_up, picture(page.equipmentToggle));
            Ui.advance(2000);
            page.scrollView.computeScroll(); // the host draws no frames: run the scroll's last one
            // After the final scroll step the scroll position must equal the top of the stats
            // section.
            assertEquals(page.statsSection.getTop(), page.scrollView.getScrollY());
        }
    }

    @Test
    public void topicArticlesAndVideosComeFromTheGuideAndOpenTheirPages() {
        for (String name : HEROES) {
            HeroInfoActivity page = open(name);
            // The topic list starts with three rows; equipRow expands it to five and collapses it
            // back to three.
            ViewGroup list = page.articleListLayout;
            assertEquals(3, list.getChildCount());
            assertEquals(name + "攻略专题1", ((TextView) list.getChildAt(0)).getText().toString());
            Ui.click(list.getChildAt(0));
            // getNextStartedActivity removes the intent it returns, so each later call sees only
            // activities started after it.
            Intent article = Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(ArticleActivity2.class.getName(), article.getComponent().getClassName());
            assertTrue(article.getStringExtra("url").startsWith("http://www.gameportal.example/api/gg/post/"));
            // The default of true makes this check pass only if the page put false in the intent.
            assertFalse(article.getBooleanExtra("isShowLikeFavorite", true));
            // The article screen is started with the same intent, and the test waits until its
            // WebView has been given the fetched page.
            WebView web = Ui.start(ArticleActivity2.class, article).findViewById(R.id.webView);
            Ui.waitUntil("the article's page", () -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>" + name + "攻略专题1</h1>"));

            Ui.click(page.equipRow);
            assertEquals(5, list.getChildCount());
            assertEquals(R.drawable.arrow_up, picture(page.findViewById(R.id.videoToggle)));
            Ui.click(list.getChildAt(4));
            assertEquals(ArticleActivity2.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            Ui.click(page.equipRow);
            assertEquals(3, list.getChildCount());

            // Waits until the third thumbnail has a drawable and the first and third report -1,
            // meaning they no longer hold resource drawables.
            Ui.waitUntil("the video thumbnails", () -> page.videoThumb3.getDrawable() != null
                    && picture(page.videoThumb1) == -1 && picture(page.videoThumb3) == -1);
            assertEquals(name + "解说视频2", page.videoTitle2.getText().toString());
            Ui.click(page.videoThumb2);
            Intent video = Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(ArticleActivity2.class.getName(), video.getComponent().getClassName());
            assertTrue(video.getStringExtra("url").startsWith("http://www.gameportal.example/api/gg/post/"));
        }
    }

    @Test
    public void compareOpensTheComparisonAndBackClosesThePage() {
        for (String name : HEROES) {
            HeroInfoActivity page = open(name);
            Ui.click(page.findViewById(R.id.shareButton));
            assertEquals(HeroInfoContrastActivity.class.getName(),
                    Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            Ui.click(page.findViewById(R.id.hero_btn_back));
            // The back button must finish the page itself.
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void withoutTheGuideTheArticleListSaysNoData() {
        // Stopping the server before the page opens makes its guide requests fail, so the list
        // falls back to one no-data row and the video title stays empty.
        StubServer.stop();
        HeroInfoActivity page = open(HEROES[0]);
        assertEquals(1, page.articleListLayout.getChildCount());
        assertEquals("暂无数据", ((TextView) page.articleListLayout.getChildAt(0)).getText().toString());
        assertEquals("", page.videoTitle1.getText().toString());
    }
}
