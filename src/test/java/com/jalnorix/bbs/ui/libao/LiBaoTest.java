/*
 * Tests the gift screens against the ActivityServer and ForumServer stubs: the tabbed gift screen
 * and its fragments, the detail screen, the codes dialog and the code box. The helpers find
 * MyListViews by walking the view tree, read rows through the adapter wrapped inside the list's
 * adapter, tap the footer to load more, and drag downward to refresh. A claim made on the detail
 * screen must then show up in the claim list and in the code box. Some tests stop the stub server
 * to force failed loads, then retry once it is back.
 */
package com.jalnorix.bbs.ui.libao;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.db.entity.LiBaoListJson;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.ui.user.AccountTest;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.widget.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ActivityServer;
import stubserver.ForumServer;
import stubserver.StubServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiBaoTest extends ForumTestBase {

    /** The gift screen as the home screen's left menu starts it (its gift-code entry). */
    private static LiBaoActivity openGifts() {
        // Opens the home screen's left menu with the top-left button, then taps its gift-code
        // entry.
        Activity home = Ui.home();
        Ui.click(home.findViewById(R.id.main_top_first_button));
        Ui.click(home.findViewById(R.id.item_night_stalker));
        return Ui.follow(home, LiBaoActivity.class);
    }

    private static LiBaoInfoActivity openGift(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiBaoInfoActivity.class).putExtra("LIBAO_ID", id);
        LiBaoInfoActivity gift = Ui.start(LiBaoInfoActivity.class, intent);
        // The action button becomes visible only once the gift's details have loaded, so reading
        // its label before then is unreliable.
        Ui.waitUntil("the gift", () -> gift.actionButton.getVisibility() == View.VISIBLE);
        return gift;
    }

    /** A guest's 领取 of the gift: it opens the login screen, where the guest registers, and then claims. */
    private static void registerAndClaim(LiBaoInfoActivity gift) {
        // The same wait is repeated here because callers may pass in a screen that is still
        // loading.
        Ui.waitUntil("the gift", () -> gift.actionButton.getVisibility() == View.VISIBLE);
        Ui.click(gift.actionButton);
        AccountTest.register(Ui.follow(gift, ForumLoginActivity.class));
        // The second tap comes after registering, when the user is logged in, so it claims the
        // gift and opens the codes dialog.
        Ui.click(gift.actionButton);
        Ui.waitUntil("the codes", () -> ShadowDialog.getLatestDialog() instanceof CodesDialog);
    }

    private static ListAdapter rows(MyListView list) {
        // MyListView wraps its rows in a HeaderViewListAdapter because of its header and footer.
        // Unwrapping it means position 0 is the first gift, not the header.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void waitForRows(MyListView list, int count) {
        Ui.waitUntil(count + " rows", () -> rows(list).getCount() == count);
    }

    /** The row's view as the list makes it. */
    private static View row(MyListView list, int position) {
        // Builds a fresh row view from the adapter instead of using the on-screen child, so it
        // works for rows that are not laid out yet. Clicks on it still run the handlers that
        // getView sets.
        return rows(list).getView(position, null, list);
    }

    private static String label(MyListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.itemBtn)).getText().toString();
    }

    private static TextView footer(MyListView list) {
        // The footer is the last position of the outer adapter, after every row.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The MyListViews under the view, in layout order. */
    private static List<MyListView> lists(View view, List<MyListView> found) {
        // Walks depth-first and adds a MyListView without looking inside it, so list order follows
        // child order and index 0 is the first list in the layout.
        if (view instanceof MyListView) {
            found.add((MyListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Call this only after something has been copied, because getPrimaryClip returns null when
        // the clipboard is empty.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
            // All three events share the same time and x = 100. The down event is at y = from, and
            // the move and up are at y = to, so drag(list, 10, 400) pulls down 390 pixels, which
            // the tests use as a refresh. onTouchEvent is called directly, so no parent sees the
            // events.
            view.onTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? from : to, 0));
        }
    }

    @Test
    public void leftMenuOpensGiftScreenWithItsBannerAndTabs() {
        LiBaoActivity gifts = openGifts();
        Ui.waitUntil("banner", () -> Ui.screen(gifts).contains("新版本上线"));
        assertTrue(Ui.screen(gifts).startsWith("返回\n礼包\n新版本上线\n领号\n淘号\n存号箱\n全部礼包\n正在领号\n"));
        // The first answer sends a second banner load, whose late answer may put the first banner back.
        Ui.waitUntil("the next banner", () -> {
            // Moves the clock forward 4000 ms on each check, so the timed banner work gets to run.
            Ui.advance(4000);
            return Ui.screen(gifts).contains("周末活动");
        });

        // The indicator's first child holds the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) gifts.findViewById(R.id.indicator)).getChildAt(0);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) gifts.findViewById(R.id.pager);
        Ui.click(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        Ui.click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());

        Ui.click(gifts.findViewById(R.id.home_head_back));
        assertTrue(gifts.isFinishing());
    }

    @Test
    public void listsPageRefreshAndOpenTheDetail() {
        LiBaoActivity gifts = openGifts();
        MyListView claims = lists(gifts.lingHaoFragment.getView(), new ArrayList<MyListView>()).get(0);
        // The first page holds 25 rows, and one footer tap brings it to 30.
        waitForRows(claims, 25);
        // Gift n is in state n % 6, so the first six rows show every label.
        String[] labels = { "预定", "领取", "等待淘号", "淘号", "已结束", "未开始" };
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], label(claims, i));
        }
        // Row 1 is gift 2, since titles are numbered from 1.
        TextView row = (TextView) row(claims, 1).findViewById(R.id.itemTitle);
        assertEquals("刀塔传奇礼包2", row.getText().toString());

        Ui.click(footer(claims));
        waitForRows(claims, 30);
        Ui.click(footer(claims));
        Ui.waitUntil("the end", () -> footer(claims).getText().toString().equals("没有更多了"));

        // The server's data is changed before the drag, so the refresh shows both the new title
        // and a list reset to its first page of 25.
        ActivityServer.gifts.get(0).Title = "限量礼包";
        drag(claims, 10, 400);
        waitForRows(claims, 25);
        Ui.waitUntil("refreshed", () -> ((LiBaoListInfo) rows(claims).getItem(0)).Title.equals("限量礼包"));

        Ui.click(gifts.lingHaoFragment.tag02View);
        // After switching tags, the claimable gifts sit in the fragment's second MyListView.
        MyListView claimable = lists(gifts.lingHaoFragment.getView(), new ArrayList<MyListView>()).get(1);
        waitForRows(claimable, 5);
        assertEquals("领取", label(claimable, 0));
        Ui.click(footer(claimable));
        Ui.waitUntil("the end", () -> footer(claimable).getText().toString().equals("没有更多了"));
        MyListView tao = gifts.taoFragment.listView;
        waitForRows(tao, 5);
        assertEquals("淘号", label(tao, 0));

        Ui.click(row(tao, 0).findViewById(R.id.itemBtn));
        LiBaoInfoActivity detail = Ui.follow(gifts, LiBaoInfoActivity.class);
        // The tao list's first row is gift 104, and its button opens the detail screen for that
        // id.
        assertEquals(104, detail.libaoId);
    }

    @Test
    public void claimACodeCopyItAndFindItInTheCodeBox() {
        // A bound mobile number is set on the user that login returns, because this gift requires
        // one.
        Ui.login("玩家").mobile = "13800138000";
        LiBaoActivity gifts = openGifts();
        MyListView claims = lists(gifts.lingHaoFragment.getView(), new ArrayList<MyListView>()).get(0);
        waitForRows(claims, 25);
        Ui.click(row(claims, 1).findViewById(R.id.itemBtn));
        LiBaoInfoActivity gift = Ui.follow(gifts, LiBaoInfoActivity.class);
        Ui.waitUntil("the gift", () -> gift.actionButton.getText().toString().equals("领取"));
        // Before the claim the gift shows 100% remaining and a cost of 0 points.
        assertTrue(Ui.screen(gift).contains("刀塔传奇礼包2\n剩100%\n所需积分：0\n需绑定手机才能领取\n"));

        Ui.click(gift.actionButton);
        Ui.waitUntil("the codes", () -> ShadowDialog.getLatestDialog() instanceof CodesDialog);
        MyListView codes = (MyListView) ShadowDialog.getLatestDialog().findViewById(R.id.taohaoCodes_listview);
        View code = row(codes, 0);
        // Codes are named DTCQ-<gift id>-<n>, and this claim receives the first one.
        assertEquals("DTCQ-102-1", ((TextView) code.findViewById(R.id.text_cunhao_jhm)).getText().toString());
        Ui.click(code.findViewById(R.id.itemBtn));
        assertEquals("DTCQ-102-1", clipboard());
        assertEquals("DTCQ-102-1已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", gift.actionButton.getText().toString());
        // After one claim, the remaining share drops from 100% to 90%.
        assertTrue(Ui.screen(gift).contains("剩90%"));

        Ui.click(gift.actionButton);
        // A second claim of the same gift is refused.
        waitForToast("您已经领取过该礼包");

        // The lists heard of the claim.
        Ui.waitUntil("claimed in the list", () -> label(claims, 1).equals("已领取"));
        MyListView box = gifts.cunFragment.listView;
        waitForRows(box, 1);
        View mine = row(box, 0);
        assertEquals("刀塔传奇礼包2", ((TextView) mine.findViewById(R.id.itemTitle)).getText().toString());
        // Each code of a box entry is a child of layout_codes.
        View myCode = ((ViewGroup) mine.findViewById(R.id.layout_codes)).getChildAt(0);
        assertEquals("DTCQ-102-1", ((TextView) myCode.findViewById(R.id.text_cunhao_jhm)).getText().toString());
        Ui.click(myCode.findViewById(R.id.itemBtn));
        assertEquals("DTCQ-102-1", clipboard());
    }

    @Test
    public void aGuestWhoRegistersFromAGiftFindsTheClaimInTheCodeBox() {
        LiBaoActivity gifts = openGifts();
        MyListView box = gifts.cunFragment.listView;
        MyListView claims = lists(gifts.lingHaoFragment.getView(), new ArrayList<MyListView>()).get(0);
        waitForRows(claims, 25);
        // Row 19 is gift 20; the guest has no login yet, so the claim goes through registration.
        Ui.click(row(claims, 19).findViewById(R.id.itemBtn));
        registerAndClaim(Ui.follow(gifts, LiBaoInfoActivity.class));
        waitForRows(box, 1);
        assertEquals("刀塔传奇礼包20", ((TextView) row(box, 0).findViewById(R.id.itemTitle)).getText().toString());
    }

    @Test
    public void reserveAGiftThatHasNotStartedOnce() {
        Ui.login("玩家");
        LiBaoInfoActivity gift = openGift(101);
        assertEquals("预定", gift.actionButton.getText().toString());
        Ui.click(gift.actionButton);
        waitForToast("预定成功！");
        // A second reservation of the same gift is refused.
        Ui.click(gift.actionButton);
        waitForToast("您已经预定过该礼包");

        Ui.click(gift.shareButton);
        // The share goes through a chooser, and the actual share intent travels in EXTRA_INTENT.
        Intent share = Shadows.shadowOf(gift).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("刀塔传奇礼包1，快来领取！ http://api.activity.forum.example/Activity/101",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Ui.click(gift.backButton);
        assertTrue(gift.isFinishing());
    }

    @Test
    public void taoGivesCodesThatOthersWereGiven() {
        Ui.login("玩家").mobile = "13800138000";
        LiBaoInfoActivity gift = openGift(104);
        Ui.click(gift.actionButton);
        Ui.waitUntil("the codes", () -> ShadowDialog.getLatestDialog() instanceof CodesDialog);
        MyListView codes = (MyListView) ShadowDialog.getLatestDialog().findViewById(R.id.taohaoCodes_listview);
        // Tao hands out codes that were already given to others: three of them, in order.
        assertEquals(Arrays.asList("DTCQ-104-1", "DTCQ-104-2", "DTCQ-104-3"),
                Arrays.asList(((TaohaoCodeAdapter) rows(codes)).codes));
    }

    @Test
    public void aGiftThatNeedsAPhoneIsRefusedUntilTheMobileIsBound() {
        ForumServer.User user = Ui.login("玩家");
        // Gifts that need no phone: 领取 of gift 120 and 淘号 of gift 116 hand codes out without a mobile.
        for (int id : new int[] { 120, 116 }) {
            LiBaoInfoActivity free = openGift(id);
            assertFalse(Ui.screen(free).contains("需绑定手机才能领取"));
            Ui.click(free.actionButton);
            // ActivityServer.gifts holds gift id at index id - 101, so 120 maps to index 19 and
            // 116 to index 15.
            Ui.waitUntil("the codes of " + id, () -> ActivityServer.gifts.get(id - 101).held.containsKey(user.Id));
        }
        LiBaoInfoActivity tao = openGift(104);
        Ui.click(tao.actionButton);
        waitForToast("请先绑定手机");
        LiBaoInfoActivity gift = openGift(102);
        // The toast is reset so the second wait sees a new toast and not the one from gift 104.
        ShadowToast.reset();
        Ui.click(gift.actionButton);
        waitForToast("请先绑定手机");
        // Indexes 1 and 3 are gifts 102 and 104, and neither handed out a code without a phone.
        assertTrue(ActivityServer.gifts.get(1).held.isEmpty() && ActivityServer.gifts.get(3).held.isEmpty());

        user.mobile = "13800138000";
        Ui.click(gift.actionButton);
        // Once the mobile is bound, the same button claims successfully.
        Ui.waitUntil("the codes", () -> ActivityServer.gifts.get(1).held.containsKey(user.Id));
        assertEquals(Arrays.asList("DTCQ-102-1"), ActivityServer.gifts.get(1).held.get(user.Id));
    }

    @Test
    public void claimingLoggedOutOpensTheLoginScreen() {
        LiBaoInfoActivity gift = openGift(102);
        Ui.click(gift.actionButton);
        Intent login = Shadows.shadowOf(gift).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity", login.getComponent().getClassName());

        // A key that the server doesn't know: the server's answer opens the login screen.
        AppConfig.isLoggedIn = true;
        AppConfig.accessKey = "stale";
        Ui.click(gift.actionButton);
        Ui.waitUntil("login", () -> Shadows.shadowOf(gift).peekNextStartedActivity() != null);
        assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity",
                Shadows.shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
        // The stale key gives no code to anyone.
        assertTrue(ActivityServer.gifts.get(1).held.isEmpty());
    }

    @Test
    public void exampleHostShowsTheGiftFragment() {
        LiBaoExampleActivity host = Ui.start(LiBaoExampleActivity.class, new Intent());
        LiBaoBannerFragment fragment = host.fragment;
        Ui.waitUntil("banner", () -> fragment.bannerTitle != null && fragment.bannerTitle.getText().toString().equals("新版本上线"));
        List<MyListView> pages = lists(host.getWindow().getDecorView(), new ArrayList<MyListView>());
        waitForRows(pages.get(0), 25);
        waitForRows(pages.get(1), 5);
        assertEquals("淘号", label(pages.get(1), 0));
        // Tab 2 of mytabpage is the code box, which shows the logged-out message.
        Ui.click(((ViewGroup) ((ViewGroup) pages.get(0).getRootView().findViewById(R.id.mytabpage)).getChildAt(0)).getChildAt(2));
        assertTrue(Ui.screen(host).contains("暂无存号，请先登录"));

        ForumServer.User user = Ui.login("玩家");
        // A held code is placed on the server, and the login broadcast makes the box reload and
        // show it.
        ActivityServer.gifts.get(1).held.put(user.Id, new ArrayList<String>(Arrays.asList("DTCQ-102-1")));
        host.sendBroadcast(new Intent("com.jalnorix.bbs.action.LoginSuccess"));
        waitForRows(pages.get(2), 1);
        assertEquals(View.VISIBLE, pages.get(2).getVisibility());

        // The logout broadcast empties the box and brings the message back.
        host.sendBroadcast(new Intent("com.jalnorix.bbs.action.LoginOutSuccess"));
        Ui.idle();
        assertEquals(0, rows(pages.get(2)).getCount());
        assertTrue(Ui.screen(host).contains("暂无存号，请先登录"));

        // A guest who registers from a gift's 领取 and claims it finds the code in the box.
        AppConfig.isLoggedIn = false;
        // Back to a guest before registering from gift 120.
        AppConfig.accessKey = "";
        registerAndClaim(openGift(120));
        waitForRows(pages.get(2), 1);
        assertEquals(Arrays.asList("DTCQ-120-1"), Arrays.asList(((LiBaoListInfo) rows(pages.get(2)).getItem(0)).Codes));

        // Opened by a logged-in user, each page's list takes the place of its loading view.
        LiBaoExampleActivity again = Ui.start(LiBaoExampleActivity.class, new Intent());
        for (MyListView page : lists(again.getWindow().getDecorView(), new ArrayList<MyListView>())) {
            Ui.waitUntil("the page's list", () -> page.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, ((View) page.getParent()).findViewById(R.id.loadview).getVisibility());
        }
    }

    @Test
    public void eachListTypeKeepsItsOwnFirstPage() {
        List<LiBaoListJson> replies = new ArrayList<LiBaoListJson>();
        LiBaoListRequest request = new LiBaoListRequest(RuntimeEnvironment.getApplication());
        // Type 2 is fetched first. Results come through the callback, so replies counts the
        // answers received.
        request.fetchLiBaoList(2, 0, replies::add);
        Ui.waitUntil("the tao list", () -> replies.size() == 1);
        // Type 0 has no kept page yet, so the call returns null and answers later.
        assertNull(request.fetchLiBaoList(0, 0, replies::add));
        Ui.waitUntil("all gifts", () -> replies.size() == 2);
        // A second type-2 call returns its five-entry first page at once, so the type-0 load did
        // not replace the page kept for type 2.
        assertEquals(5, request.fetchLiBaoList(2, 0, replies::add).List.size());
    }

    private static void waitForFailures() {
        // Waits until no thread whose class is named RequestThread is alive, meaning every request
        // has ended.
        Ui.waitUntil("the failures", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getSimpleName().equals("RequestThread")));
        // what the last thread handed to the main thread before it ended
        Ui.idle();
    }

    @Test
    public void aFailedLoadMoreOrRefreshCanBeTriedAgain() {
        ForumServer.User user = Ui.login("玩家");
        ActivityServer.gifts.get(1).held.put(user.Id, new ArrayList<String>(Arrays.asList("DTCQ-102-1")));
        LiBaoActivity gifts = openGifts();
        MyListView tao = gifts.taoFragment.listView;
        MyListView claims = lists(gifts.lingHaoFragment.getView(), new ArrayList<MyListView>()).get(0);
        MyListView box = gifts.cunFragment.listView;
        waitForRows(tao, 5);
        waitForRows(claims, 25);
        waitForRows(box, 1);
        // The box's loading view is hidden once its row is shown.
        assertEquals(View.GONE, gifts.cunFragment.loadView.getVisibility());
        StubServer.stop();
        // With the server stopped, each footer tap starts a load that fails.
        for (MyListView list : new MyListView[] { tao, claims, box }) {
            Ui.click(footer(list));
        }
        waitForFailures();
        // A failed load leaves the footer ready to be tapped again.
        assertEquals("加载更多", footer(claims).getText().toString());
        assertEquals("加载更多", footer(box).getText().toString());
        drag(box, 10, 400);
        waitForFailures();

        // Ui.server() is called before the retries, and every retry then succeeds: the refresh
        // picks up the newly held code, and load-more continues from where it stopped.
        Ui.server();
        ActivityServer.gifts.get(2).held.put(user.Id, new ArrayList<String>(Arrays.asList("DTCQ-103-1")));
        drag(box, 10, 400);
        waitForRows(box, 2);
        Ui.click(footer(claims));
        waitForRows(claims, 30);
        Ui.click(footer(tao));
        Ui.waitUntil("the end", () -> footer(tao).getText().toString().equals("没有更多了"));
    }
}
