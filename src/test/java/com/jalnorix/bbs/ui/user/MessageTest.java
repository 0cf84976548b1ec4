/*
 * Tests private and system messages end to end through the own page, the message screen and the
 * conversation screen. Two users trade messages in one app: the test switches sides by replacing
 * AppConfig.accessKey with a key issued by ForumServer, then reopens the own page. MessageServer's
 * message lists and each stub user's unread counts are the server-side record the assertions
 * compare against, alongside the screen text and list row counts. The helpers here wait for each
 * list's first load before returning, so later assertions see settled rows.
 */
package com.jalnorix.bbs.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.ui.ForumInfoActivity2;
import com.jalnorix.bbs.ui.ForumListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ForumServer;
import stubserver.MessageServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ForumTestBase {

    /** The message screen, from the own page's message row, once its lists have loaded. */
    private static MessageActivity messages(UserInfoActiviy own) {
        Ui.click(own.findViewById(R.id.userinfo_ll_xiaoxi));
        MessageActivity messages = Ui.follow(own, MessageActivity.class);
        // Either state ends the first load: an adapter exists once system messages arrived, and
        // the pull list is disabled otherwise, so the wait also ends when there is nothing to
        // show.
        Ui.waitUntil("the system messages", () -> messages.systemMessageAdapter != null
                || messages.systemPullListView.getMode() == PullToRefreshBase.Mode.DISABLED);
        return messages;
    }

    /** Taps the row of the list (1 is the first, below the pull header). */
    private static void tap(PullToRefreshListView list, int row) {
        ListView view = list.getRefreshableView();
        // The position counts the pull header, so row 1 is the first item; Ui.idle lets the posted
        // handlers run before the test looks at the result.
        view.performItemClick(null, row, 0);
        Ui.idle();
    }

    private static int rows(ListView view) {
        // A list with a header wraps its adapter in HeaderViewListAdapter; the wrapped adapter's
        // count excludes the header row.
        return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void send(MsgPrivateDetailActivity chat, String text) {
        // The size is taken before sending so the wait ends when exactly one new message has
        // reached the server.
        int sent = MessageServer.privateMessages.size();
        Ui.type(chat, R.id.et_message, text);
        Ui.click(chat.findViewById(R.id.btn_message_send));
        Ui.waitUntil("the message to arrive", () -> MessageServer.privateMessages.size() == sent + 1);
    }

    @Test
    public void twoUsersExchangeMessagesOlderOnesLoadOnPullDownAndTheCountsFall() {
        ForumServer.User neo = Ui.login("neo");
        String neoKey = AppConfig.accessKey;
        // The author of the board's first topic.
        ForumServer.User author = ForumServer.users.get(ForumServer.topics.stream()
                .filter(topic -> topic.Id.equals("10048")).findFirst().get().AuthorId - 1);
        // Twenty-four old messages plus the one sent later give 25 in the thread and 25 unread,
        // more than one page of 20.
        for (int i = 1; i <= 24; i++) {
            MessageServer.send(neo, author, "旧消息" + i);
        }

        // neo: the board's first topic, its author's page, send message.
        ForumListActivity board = openBoard();
        ListView rows = ((PullToRefreshListView) board.findViewById(R.id.listView)).getRefreshableView();
        // The header count is the position of the first topic row, below the pull header.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ForumInfoActivity2 topic = Ui.follow(board, ForumInfoActivity2.class);
        Ui.waitUntil("the topic", () -> topic.findViewById(R.id.img_user_head).hasOnClickListeners());
        Ui.click(topic.findViewById(R.id.img_user_head));
        UserInfoActiviy page = Ui.follow(topic, UserInfoActiviy.class);
        Ui.waitUntil("the author's page", () -> page.findViewById(R.id.userinfo_btn_sendmsg).isShown());
        Ui.click(page.findViewById(R.id.userinfo_btn_sendmsg));
        MessageActivity neoMessages = Ui.follow(page, MessageActivity.class);
        // Sending from the author's page opens the message screen, which goes on to the
        // conversation screen by itself.
        MsgPrivateDetailActivity neoChat = Ui.follow(neoMessages, MsgPrivateDetailActivity.class);
        // Only 20 of the 24 older messages load at first, one page.
        Ui.waitUntil("the conversation", () -> rows(neoChat.messageListView) == 20);
        send(neoChat, "你好");
        // The sent message is appended as the last row and the input is cleared.
        assertEquals("你好", neoChat.messageAdapter.getItem(rows(neoChat.messageListView) - 1).Body);
        assertEquals("", neoChat.messageInput.getText().toString());
        assertEquals(25, author.UnreadPrivateMessageCount);

        // The author: the badge, the contact with its count, the latest 20 and then the older ones.
        AppConfig.accessKey = ForumServer.issueAccessKey(author);
        UserInfoActiviy own = AccountTest.ownPage(board, author.Nickname);
        Ui.waitUntil("the badge", () -> Ui.screen(own).contains("我的消息\n25\n"));
        MessageActivity authorMessages = messages(own);
        assertEquals(0, authorMessages.viewPager.getCurrentItem());
        assertTrue(Ui.screen(authorMessages).contains("neo\n25\n"));
        tap(authorMessages.contactListView, 1);
        // Tapping the contact clears its count on the row at once, before the conversation has
        // loaded.
        assertFalse(Ui.screen(authorMessages).contains("neo\n25\n"));
        Ui.waitUntil("the badge to go", () -> !own.findViewById(R.id.userinfo_rl_msg).isShown());
        MsgPrivateDetailActivity chat = Ui.follow(authorMessages, MsgPrivateDetailActivity.class);
        Ui.waitUntil("the conversation", () -> rows(chat.messageListView) == 20);
        // The latest 20 of the 25 messages are old messages 6 to 24 and the new one, so the first
        // row is old message 6.
        assertEquals("旧消息6", chat.messages.get(0).Body);
        assertEquals(0, author.UnreadPrivateMessageCount);
        Ui.pull(chat.pullListView);
        Ui.waitUntil("the older messages", () -> rows(chat.messageListView) == 25);
        // The pull loads the 5 older messages, so the first row is now old message 1.
        assertEquals("旧消息1", chat.messages.get(0).Body);
        Ui.pull(chat.pullListView);
        waitForToast("没有更多消息");
        send(chat, "收到");

        // neo again: the reply, and the badge gone once it is read.
        AppConfig.accessKey = neoKey;
        UserInfoActiviy neoPage = AccountTest.ownPage(board, "neo");
        Ui.waitUntil("the badge", () -> Ui.screen(neoPage).contains("我的消息\n1\n"));
        MessageActivity again = messages(neoPage);
        assertTrue(Ui.screen(again).contains(author.Nickname + "\n1\n"));
        tap(again.contactListView, 1);
        Ui.waitUntil("the badge to go", () -> !neoPage.findViewById(R.id.userinfo_rl_msg).isShown());
        MsgPrivateDetailActivity reply = Ui.follow(again, MsgPrivateDetailActivity.class);
        Ui.waitUntil("the reply", () -> rows(reply.messageListView) == 20);
        // neo's thread holds 24 old messages, the greeting and the reply, 26 in all; the latest 20
        // end with the reply at index 19.
        assertEquals("收到", reply.messages.get(19).Body);
        assertEquals(0, neo.UnreadPrivateMessageCount);
    }

    @Test
    public void systemMessagesOpenTheirTabPageAndOneMarkedReadStaysRead() {
        ForumServer.User neo = Ui.login("neo");
        // One notice carries a link and eleven do not, giving 12 unread, the newest last.
        MessageServer.notify(neo, "活动开始了", "http://www.forum.example/event.html");
        for (int i = 2; i <= 12; i++) {
            MessageServer.notify(neo, "通知" + i, null);
        }
        ForumListActivity board = openBoard();
        UserInfoActiviy own = AccountTest.ownPage(board, "neo");
        Ui.waitUntil("the badge", () -> Ui.screen(own).contains("我的消息\n12\n"));
        MessageActivity messages = messages(own);
        // With only system messages unread, the screen opens on the system tab; in the
        // private-message test it opened on tab 0.
        assertEquals(1, messages.viewPager.getCurrentItem());
        // The first page holds 10 notices, newest first, so row 0 is notice 12.
        assertEquals(10, rows(messages.systemListView));
        assertEquals("通知12", messages.systemMessages.get(0).Body);
        Ui.click(messages.findViewById(R.id.message_tab_private));
        assertEquals(0, messages.viewPager.getCurrentItem());
        Ui.click(messages.findViewById(R.id.message_tab_system));
        assertEquals(1, messages.viewPager.getCurrentItem());

        Ui.pull(messages.systemPullListView);
        // The second page holds the remaining 2, giving 12 rows.
        Ui.waitUntil("the next page", () -> rows(messages.systemListView) == 12);
        Ui.pull(messages.systemPullListView);
        waitForToast("没有更多的系统消息");

        // Row 1 is notice 12: tapping shows its body in a dialog and marks it read, so the badge
        // falls from 12 to 11.
        tap(messages.systemPullListView, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通知12", Shadows.shadowOf(dialog).getMessage().toString());
        Ui.waitUntil("the badge to fall", () -> Ui.screen(own).contains("我的消息\n11\n"));
        // Notice 12 has lost its unread label while notice 11 still has one.
        assertTrue(Ui.screen(messages).contains("通知12\n通知11\n未读\n"));
        // Row 12 is the oldest notice, the one with a link: tapping starts an activity with that
        // URL as its data instead of a dialog, and it is marked read too, leaving 10 unread.
        tap(messages.systemPullListView, 12);
        Intent page = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals("http://www.forum.example/event.html", page.getDataString());
        Ui.waitUntil("the second read", () -> neo.UnreadSystemMessageCount == 10);

        // A fresh message screen loads its lists from the server, so notice 12 must still show as
        // read.
        MessageActivity reloaded = messages(AccountTest.ownPage(board, "neo"));
        assertTrue(Ui.screen(reloaded).contains("通知12\n通知11\n未读\n"));
    }

    @Test
    public void aFailedLoadOfMoreSystemMessagesLeavesTheListAndTellsSo() {
        ForumServer.User neo = Ui.login("neo");
        for (int i = 1; i <= 12; i++) {
            MessageServer.notify(neo, "通知" + i, null);
        }
        MessageActivity messages = messages(AccountTest.ownPage(openBoard(), "neo"));
        // Clearing every key makes the server refuse the next request, and resetting toasts keeps
        // an earlier toast from satisfying the wait.
        ForumServer.accessKeys.clear();
        ShadowToast.reset();
        Ui.pull(messages.systemPullListView);
        // The failed request shows the same toast as the end of the list and leaves the 10 loaded
        // rows in place.
        waitForToast("没有更多的系统消息");
        assertEquals(10, rows(messages.systemListView));
    }
}
