/*
 * Drives the forum board screen through Robolectric against ForumServer: the layout after
 * recreation, the header and paging, type tabs and sub-forums, parent and child tabs, opening
 * topics, a stopped server, and the reload after a publish. The small helpers read the
 * pull-to-refresh list; rows reaches the HeaderViewListAdapter so that counts and items come from
 * the wrapped adapter, without the header views. Board 1452 has 45 topics, and its first page
 * brings 20.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.ForumServer;
import stubserver.StubServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForumBoardTest extends ForumTestBase {

    private static PullToRefreshListView list(Activity board) {
        return (PullToRefreshListView) board.findViewById(R.id.listView);
    }

    private static HeaderViewListAdapter rows(Activity board) {
        return (HeaderViewListAdapter) list(board).getRefreshableView().getAdapter();
    }

    private static void waitForRows(final Activity board, final int count) {
        // Polls until the wrapped adapter holds exactly count rows; header views are outside this
        // count.
        Ui.waitUntil(count + " rows", () -> rows(board).getWrappedAdapter().getCount() == count);
    }

    private static String title(Activity board, int row) {
        return ((Article) rows(board).getWrappedAdapter().getItem(row)).Title;
    }

    private static View tab(Activity board, int scrollId, String text) {
        // Tabs are the TextView children of the scroll view's single LinearLayout, matched by
        // exact text; a missing tab fails the test with an AssertionError.
        LinearLayout tabs = (LinearLayout) ((HorizontalScrollView) board.findViewById(scrollId)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(text)) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + text);
    }

    @Test
    public void boardRecreatedOnRotationShowsOneForumList() {
        Activity home = Ui.home();
        Ui.click(home.findViewById(R.id.main_top_second_button));
        // The controller is kept so recreate can rebuild the board as a rotation does; exactly one
        // child in frame_content shows that the fragment was not added twice.
        ActivityController<ForumListActivity> board = Ui.controller(home, ForumListActivity.class);
        board.recreate();
        Ui.idle();
        assertEquals(1, ((ViewGroup) board.get().findViewById(R.id.frame_content)).getChildCount());
    }

    @Test
    public void boardShowsHeaderFirstPageAndNextPageOnPullUp() throws Exception {
        ForumListActivity board = openBoard();
        Ui.waitUntil("the header", () -> Ui.screen(board).contains("全部\n攻略\n讨论\n求助"));
        String screen = Ui.screen(board);
        // The screen text lists the header's views from top to bottom, one per line, with 45 as
        // the forum's post count.
        assertTrue(screen, screen.startsWith("刀塔传奇\n菜单\n搜索\n入驻\n0\n帖子\n45\n打卡\n更多\n"));
        Ui.waitUntil("the icon", () -> ((ImageView) board.findViewById(R.id.img_game_icon)).getDrawable() != null);
        // 20 topics came: the 2 headline topics left the list for the switcher.
        assertEquals("讨论：话题43", title(board, 0));
        TextView headline = (TextView) ((TextSwitcher) board.findViewById(R.id.textSwitcher)).getCurrentView();
        assertEquals("攻略：话题45", headline.getText().toString());

        // 20 topics less 2 headlines leave 18 rows; the next page adds 20 for 38, with topic 25
        // first at row 18, and the last 5 of the 43 listed topics bring 43.
        Ui.pullUp(list(board));
        waitForRows(board, 38);
        assertEquals("讨论：话题25", title(board, 18));
        Ui.pullUp(list(board));
        waitForRows(board, 43);
    }

    @Test
    public void typeTabAndSubForumOpenTheirLists() {
        ForumListActivity board = openBoard();
        Ui.waitUntil("the tabs", () -> Ui.screen(board).contains("求助"));
        Ui.click(tab(board, R.id.hScrollView, "求助"));
        // The 求助 tab loads its own list: 14 rows, starting at 求助：话题41.
        waitForRows(board, 14);
        assertEquals("求助：话题41", title(board, 0));

        Ui.click(board.findViewById(R.id.btn_more));
        // btn_more reveals the sub-forum tabs, and a sub-forum tab opens another ForumListActivity
        // whose header starts with a back button.
        assertEquals(View.VISIBLE, board.findViewById(R.id.hScrollView_SubForums).getVisibility());
        Ui.click(tab(board, R.id.hScrollView_SubForums, "新手问答"));
        ForumListActivity sub = Ui.follow(board, ForumListActivity.class);
        waitForRows(sub, 3);
        Ui.waitUntil("its header", () -> Ui.screen(sub).startsWith("返回\n新手问答\n菜单\n搜索\n入驻\n0\n帖子\n3\n"));
        Ui.click(sub.findViewById(R.id.home_head_back));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void typeTabAfterPagingAndCachedTabShowTheirFirstPageAndHeadline() {
        ForumListActivity board = openBoard();
        // Paging the first tab beforehand checks that a tab switch starts the other list from its
        // first page instead of carrying the paging state over.
        Ui.pullUp(list(board));
        waitForRows(board, 38);
        Ui.click(tab(board, R.id.hScrollView, "求助"));
        waitForRows(board, 14);
        Ui.click(tab(board, R.id.hScrollView, "全部"));
        Ui.waitUntil("the first page", () -> title(board, 0).equals("讨论：话题43"));
        // The second visit to 求助 is served at once, with no wait: its 14 rows and the 2 header
        // views are already there.
        Ui.click(tab(board, R.id.hScrollView, "求助"));
        assertEquals(14, rows(board).getWrappedAdapter().getCount());
        assertEquals(2, rows(board).getHeadersCount());
    }

    @Test
    public void parentAndChildTabsSwitchTheList() {
        // A board opened with a child_id shows the child's 3 topics first; the two head tabs then
        // switch between the parent's 18 rows and the child's 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class)
                .putExtra("id", "1452").putExtra("title", "刀塔传奇")
                .putExtra("child_id", "1453").putExtra("child_title", "新手问答");
        ForumListActivity board = Ui.start(ForumListActivity.class, intent);
        waitForRows(board, 3);
        board.findViewById(R.id.home_head_tab_first).performClick();
        waitForRows(board, 18);
        board.findViewById(R.id.home_head_tab_second).performClick();
        waitForRows(board, 3);
    }

    @Test
    public void rowAndHeadlineOpenTheTopicShown() {
        ForumListActivity board = openBoard();
        ListView listView = list(board).getRefreshableView();
        // Positions given to performItemClick include the header views, so the header count plus 1
        // is wrapped row 1, whose Id must travel as the id extra.
        listView.performItemClick(null, listView.getHeaderViewsCount() + 1, 0);
        Intent topic = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.ForumInfoActivity2", topic.getComponent().getClassName());
        assertEquals(((Article) rows(board).getWrappedAdapter().getItem(1)).Id, topic.getStringExtra("id"));

        TextSwitcher switcher = (TextSwitcher) board.findViewById(R.id.textSwitcher);
        String shown = ((TextView) switcher.getCurrentView()).getText().toString();
        Ui.click(switcher);
        String opened = Shadows.shadowOf(board).getNextStartedActivity().getStringExtra("id");
        // Topic ids run 10005 above the topic numbers, so an opened id of 10048 must match a
        // headline ending in 话题43.
        assertTrue(shown, shown.endsWith("：话题" + (Integer.parseInt(opened) - 10005)));
    }

    @Test
    public void stoppedServerShowsEmptyMessageAndCachedBoardStays() {
        ForumListActivity board = openBoard();
        // Finishing the first board before the server stops leaves only what the app cached, and
        // forum 1452 must still show its header and 20 rows without the server.
        board.finish();
        StubServer.stop();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openForum(home, "1452", "刀塔传奇", false);
        ForumListActivity again = Ui.follow(home, ForumListActivity.class);
        Ui.idle();
        assertTrue(Ui.screen(again).startsWith("刀塔传奇\n菜单\n搜索\n入驻\n0\n帖子\n45\n"));
        assertEquals(20, rows(again).getWrappedAdapter().getCount());

        // Forum 1453 was never opened, so with no cache and no server it must show the empty
        // layout in place of the list.
        AppHelper.openForum(home, "1453", "新手问答", false);
        ForumListActivity empty = Ui.follow(home, ForumListActivity.class);
        Ui.waitUntil("the empty message", () -> Ui.screen(empty).contains("暂无数据"));
        assertFalse(list(empty).isShown());
        assertNotNull(empty.findViewById(R.id.layout_empty));
    }

    @Test
    public void publishSuccessReloadsTheBoardUntilItCloses() {
        Ui.login("tester");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openForum(home, "1452", "刀塔传奇", false);
        ActivityController<ForumListActivity> controller = Ui.controller(home, ForumListActivity.class);
        ForumListActivity board = controller.get();
        ForumInfoFragment fragment = (ForumInfoFragment) board.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // A logged-in user's board shows 18 rows and the publish button, which is checked only
        // after the user's status has arrived.
        Ui.waitUntil("the user's status", () -> fragment.forumInfo != null && fragment.forumInfo.UserStatus != null);
        waitForRows(board, 18);
        View publish = board.findViewById(R.id.btn_foruminfo_publish);
        assertEquals(View.VISIBLE, publish.getVisibility());
        Ui.click(publish);
        Intent intent = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.ForumPublishActivity", intent.getComponent().getClassName());
        assertEquals("1452", intent.getStringExtra("id"));
        assertNotNull(intent.getSerializableExtra("data"));

        // A topic added on the server followed by the PublishSuccess broadcast makes the open
        // board reload, putting 新的讨论 on top.
        ForumServer.addTopic("1452", 2, "新的讨论", false);
        Intent published = new Intent("com.jalnorix.bbs.action.PublishSuccess");
        board.sendBroadcast(published);
        Ui.waitUntil("the new topic", () -> title(board, 0).equals("新的讨论"));

        // Destroying the board must unregister its receiver, so no receiver is left for the same
        // intent.
        controller.pause().stop().destroy();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(published).isEmpty());
    }
}
