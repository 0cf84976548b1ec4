/*
 * Drives a forum topic screen, opened as the board's first topic 10048, against ForumServer and
 * TopicServer: its post and floors with paging, the pinned header, slow and empty pages, a missing
 * topic, comments, quotes and replies with emoji, votes, profile, share and report, the picture
 * viewer and picture replies. openTopic, floorMenu and openReplyEditor chain into one another, and
 * floors() reads the server's own floor list for topic 10048 so tests can compare what was posted
 * with what the screen shows. Tests that act as a user call Ui.login before opening the topic.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.Replay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.ForumServer;
import stubserver.StubServer;
import stubserver.TopicServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForumTopicTest extends ForumTestBase {
    /**
     * Holds the device pictures that PublishTest.devicePictures sets up for the picture-reply
     * test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The board's first topic (讨论：话题43), opened as a user does from the app's start, with its first floors. */
    private static ForumInfoActivity2 openTopic() {
        ForumListActivity board = openBoard();
        ListView rows = ((PullToRefreshListView) board.findViewById(R.id.listView)).getRefreshableView();
        // A position equal to the header count is wrapped row 0, the board's first topic.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ForumInfoActivity2 topic = Ui.follow(board, ForumInfoActivity2.class);
        // Waiting on articleInfo and replyAdapter rather than on screen text makes sure both the
        // topic and its first floors are there before tests read them.
        Ui.waitUntil("the topic and its floors", () -> topic.articleInfo != null && topic.replyAdapter != null);
        return topic;
    }

    private static List<TopicServer.Floor> floors() {
        // The floors as TopicServer stores them for topic 10048, including ones posted during the
        // test.
        return TopicServer.floors.get("10048");
    }

    /** The floor menu of the topic's first floor, as its button opens it. */
    private static View floorMenu(ForumInfoActivity2 topic) {
        // The row view is built from the adapter directly, so the menu opens without the row
        // having to be on screen.
        View row = topic.replyAdapter.getView(0, null, topic.listView.getRefreshableView());
        Ui.click(row.findViewById(R.id.btn_reply_action));
        assertTrue(topic.popupWindow.isShowing());
        return topic.popupWindow.getContentView();
    }

    /** The reply editor on the topic's first floor, as its menu opens it, with the emoji panel shown. */
    private static ReplayActivity openReplyEditor(ForumInfoActivity2 topic) {
        Ui.click(floorMenu(topic).findViewById(R.id.layout_replay));
        ReplayActivity replay = Ui.follow(topic, ReplayActivity.class);
        Ui.click(replay.findViewById(R.id.img_expression));
        return replay;
    }

    @Test
    public void topicShowsItsPostAndFloorsAndLoadsMoreOnPullUp() {
        Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        String screen = Ui.screen(topic);
        // The screen starts with the post's header lines, and the first floor is 2楼, the post
        // itself being floor 1.
        assertTrue(screen, screen.startsWith("返回\n分享\n讨论：话题43\n1\n25\n老玩家\n2015-03-01  10:00:00\n0\n0\n回复\n"));
        assertTrue(screen, screen.contains("新手小白\n2楼 2015-03-01  10:01:00 赞 0\n第1条回复\n回复\n"));
        String html = Shadows.shadowOf((WebView) topic.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("话题43的正文。") && html.contains("/Image/10048.png"));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.rlayout_bottom).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first page of floors brings 20, a pull-up 5 more for all 25, and a further pull ends
        // in the no-more-data toast with the count unchanged.
        assertEquals(20, topic.replyAdapter.getCount());

        Ui.pullUp(topic.listView);
        Ui.waitUntil("the next floors", () -> topic.replyAdapter.getCount() == 25);
        assertEquals("第25条回复", topic.replyAdapter.getItem(24).Body);
        Ui.pullUp(topic.listView);
        waitForToast("没有更多数据！");
        assertEquals(25, topic.replyAdapter.getCount());
    }

    @Test
    public void headerPinsWhenTheTopicIsScrolledPastIt() {
        ForumInfoActivity2 topic = openTopic();
        ListView list = topic.listView.getRefreshableView();
        // The down event comes before the scroll, as a finger's would; scrolling 50 px past
        // scrollContent's height moves the post's header off the list, so its floating copy is
        // pinned.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.scrollListBy(topic.scrollContent.getHeight() + 50);
        Ui.waitUntil("the pinned header", () -> topic.isHeadFixed);
        assertTrue(Ui.screen(topic), Ui.screen(topic).contains("第3条回复\n回复\n讨论：话题43\n1\n25\n回复\n"));
        // Scrolling back 60 px brings the header into view again, and the floating copy must be
        // detached from its parent.
        list.scrollListBy(-60);
        Ui.waitUntil("the header let go", () -> !topic.isHeadFixed);
        assertEquals(null, topic.floatHeadView.getParent());
        // The timer is cancelled so that it stops running once the test ends.
        topic.scrollTimer.cancel();
    }

    @Test
    public void aPullWhileFloorsAreOnTheirWayIsAnsweredAndAPageWithoutFloorsEndsThePull() throws Exception {
        ForumInfoActivity2 topic = openTopic();
        // arrived shows that the first page request has reached the server; release holds back its
        // answer so a second pull can come while it is pending.
        CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1);
        // A one-element array lets the route's lambda see the answer changed later in the test.
        String[] answer = {"{\"List\":[]}"};
        StubServer.route("www.slow.example", exchange -> {
            arrived.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            StubServer.send(exchange, 200, "application/json", answer[0].getBytes());
        });
        String bbsUrl = AppConfig.bbsUrl;
        // Pointing bbsUrl at the slow host sends floor requests to this route; the finally block
        // restores the earlier value for later tests.
        AppConfig.bbsUrl = "http://www.slow.example";
        try {
            Ui.pullUp(topic.listView);
            assertTrue(arrived.await(10, TimeUnit.SECONDS));
            Ui.pullUp(topic.listView);
            release.countDown();
            // An empty List in the answer is read as no more floors, so the pending pull ends with
            // the toast.
            waitForToast("没有更多数据！");

            // An answer without any List must also end the pull rather than leave it refreshing.
            answer[0] = "{}";
            topic.listView.setRefreshing(false);
            Ui.pullUp(topic.listView);
            Ui.waitUntil("the pull to end", () -> !topic.listView.isRefreshing());
        } finally {
            AppConfig.bbsUrl = bbsUrl;
        }
    }

    @Test
    public void topicTheServerLacksClosesAfterTheRetries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumInfoActivity2.class).putExtra("id", "99999");
        ForumInfoActivity2 topic = Ui.start(ForumInfoActivity2.class, intent);
        // Topic 99999 is not on the server, so the screen closes after its retries with the
        // deleted-topic toast.
        Ui.waitUntil("the screen to close", topic::isFinishing);
        assertEquals("该帖子已经被管理员删除！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnTheTopicBecomesItsLastFloor() {
        ForumServer.User user = Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        Ui.click(topic.findViewById(R.id.et_input));
        ForumCommentActivity comment = Ui.follow(topic, ForumCommentActivity.class);
        assertTrue(Ui.screen(comment).contains("讨论：话题43"));
        // Posting an empty comment fails with a toast and leaves the screen open.
        Ui.click(comment.findViewById(R.id.btn_comment_post));
        waitForToast("评论失败");
        Ui.type(comment, R.id.et_comment, "说得好");
        Ui.click(comment.findViewById(R.id.btn_comment_post));
        Ui.waitUntil("the comment to be posted", comment::isFinishing);

        // Ui.result hands the comment screen's result back to the topic, which appends the new
        // floor as adapter item 20.
        Ui.result(topic, comment);
        assertEquals(21, topic.replyAdapter.getCount());
        assertEquals("说得好", topic.replyAdapter.getItem(20).Body);
        // The topic had 25 floors below the post, so the new floor is 27楼 and the reply count
        // reads 26; it is also the server's 26th floor, at index 25.
        assertEquals("27楼", topic.replyAdapter.getItem(20).FloorName);
        assertEquals("26", ((TextView) topic.findViewById(R.id.tv_msgCount)).getText().toString());
        assertEquals(user.Id, floors().get(25).AuthorId);

        Ui.click(floorMenu(topic).findViewById(R.id.layout_report));
        ForumCommentActivity quote = Ui.follow(topic, ForumCommentActivity.class);
        // The quote path opens the same comment screen with the quoted floor's id as bbsid, and
        // the posted body starts with a blockquote naming that floor and its author.
        assertEquals(floors().get(0).Id, String.valueOf(quote.getIntent().getIntExtra("bbsid", 0)));
        Ui.type(quote, R.id.et_comment, "同意");
        Ui.click(quote.findViewById(R.id.btn_comment_post));
        Ui.waitUntil("the quote to be posted", quote::isFinishing);
        Ui.result(topic, quote);
        assertEquals("<blockquote>2楼 新手小白：第1条回复</blockquote>同意", topic.replyAdapter.getItem(21).Body);
    }

    @Test
    public void replyToAFloorWithAnEmoji() {
        Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        ReplayActivity replay = openReplyEditor(topic);
        // The reply editor shows the floor being answered: its author, time and text.
        assertTrue(Ui.screen(replay).contains("新手小白\n2015-03-01  10:01:00\n第1条回复\n"));

        Ui.click(replay.findViewById(R.id.btn_post));
        waitForToast("回复失败 内容不能为空");

        GridView emoji = (GridView) replay.findViewById(R.id.gridview);
        // After cells 0, 1 and 27 the text is only [表情1], whose 5 characters are drawn by one
        // ImageSpan.
        assertEquals(28, emoji.getAdapter().getCount());
        emoji.performItemClick(null, 0, 0);
        emoji.performItemClick(null, 1, 1);
        emoji.performItemClick(null, 27, 27);
        EditText text = (EditText) replay.findViewById(R.id.et_content);
        assertEquals("[表情1]", text.getText().toString());
        assertEquals(1, text.getText().getSpans(0, 5, ImageSpan.class).length);
        text.append("好");
        Ui.click(replay.findViewById(R.id.btn_post));
        Ui.waitUntil("the reply to be posted", replay::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The server stores the reply as its 26th floor, with the quote kept apart from the text.
        TopicServer.Floor posted = floors().get(25);
        assertEquals("<blockquote>2楼 新手小白：第1条回复</blockquote>", posted.Quote);
        assertEquals("[表情1]好", posted.Text);

        Ui.result(topic, replay);
        // After a reply the adapter still holds 20 floors.
        assertEquals(20, topic.replyAdapter.getCount());
    }

    @Test
    public void emojiPastTheLimitOf140IsRefused() {
        Ui.login("读者");
        ReplayActivity replay = openReplyEditor(openTopic());
        EditText text = (EditText) replay.findViewById(R.id.et_content);
        // 136 characters plus a 5-character emoji would pass the 140 limit, so the insert is
        // refused with a toast and the length stays 136.
        text.setText(new String(new char[136]).replace('\0', '字'));
        text.setSelection(136);
        ((GridView) replay.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        assertEquals(136, text.length());
        assertEquals("打这么多字，休息下喝口水吧--！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteAndDownVoteTheTopicAndTakeTheVoteBack() {
        ForumServer.User user = Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        TextView agree = (TextView) topic.findViewById(R.id.tv_agree);
        TextView down = (TextView) topic.findViewById(R.id.tv_gag);
        Ui.click(topic.agreeImage);
        // A second tap on the same image takes the vote back, to 0 with the plain icon; the
        // down-vote then leaves the server's up-votes empty.
        Ui.waitUntil("the vote", () -> agree.getText().toString().equals("1"));
        assertEquals(R.drawable.icon_is_agree, Shadows.shadowOf(topic.agreeImage.getBackground()).getCreatedFromResId());
        Ui.click(topic.agreeImage);
        Ui.waitUntil("the vote taken back", () -> agree.getText().toString().equals("0"));
        assertEquals(R.drawable.icon_agree, Shadows.shadowOf(topic.agreeImage.getBackground()).getCreatedFromResId());
        Ui.click(topic.gagImage);
        Ui.waitUntil("the down-vote", () -> down.getText().toString().equals("1"));
        assertTrue(TopicServer.votesDown.get("10048").contains(user.Id));
        assertTrue(TopicServer.votesUp.get("10048").isEmpty());
    }

    @Test
    public void loggedOutVoteOpensTheLoginScreen() {
        ForumInfoActivity2 topic = openTopic();
        // A guest sees no bottom bar, and both vote images open the login screen without sending a
        // vote.
        assertEquals(View.GONE, topic.findViewById(R.id.rlayout_bottom).getVisibility());
        Ui.click(topic.agreeImage);
        Intent login = Shadows.shadowOf(topic).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity", login.getComponent().getClassName());
        Ui.click(topic.gagImage);
        assertEquals("com.jalnorix.bbs.ui.user.ForumLoginActivity",
                Shadows.shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TopicServer.votesUp.get("10048").isEmpty());
    }

    @Test
    public void authorProfileShareAndReportOfAFloorsAuthor() {
        ForumServer.User reader = Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        Ui.click(topic.findViewById(R.id.img_user_head));
        Intent profile = Shadows.shadowOf(topic).getNextStartedActivity();
        assertEquals("com.jalnorix.bbs.ui.user.UserInfoActiviy", profile.getComponent().getClassName());
        // The profile intent carries the post author's id as an int, parsed from the string id.
        assertEquals(Integer.parseInt(topic.articleInfo.MainPost.Author.Id), profile.getIntExtra("userid", 0));

        Ui.click(topic.findViewById(R.id.home_share));
        // Sharing goes through a chooser, so the text is read from the wrapped EXTRA_INTENT: the
        // title, a space, then the thread link.
        Intent share = Shadows.shadowOf(topic).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("讨论：话题43 http://android.bbs.forum.example/thread-10048", share.getStringExtra(Intent.EXTRA_TEXT));

        Ui.click(floorMenu(topic).findViewById(R.id.layout_gag));
        waitForToast("举报成功！！");
        // Each report is stored as the reporter's id and the reported author's id; gagUser with an
        // id the server does not know gives the failure toast.
        assertEquals(reader.Id, TopicServer.reports.get(0)[0]);
        assertEquals(floors().get(0).AuthorId, TopicServer.reports.get(0)[1]);
        topic.gagUser("999");
        waitForToast("举报失败");
    }

    @Test
    public void pictureOfTheTopicOpensInTheImageViewerAndSaves() {
        Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        WebView body = (WebView) topic.findViewById(R.id.webview);
        String picture = topic.articleInfo.MainPost.Images.get(0);
        // The WebView client takes over a picture address itself and opens the image viewer.
        assertTrue(Shadows.shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, picture));
        ImageViewActivity viewer = Ui.follow(topic, ImageViewActivity.class);
        Ui.waitUntil("the picture", () -> viewer.loadView.getVisibility() == View.GONE);
        assertTrue(Shadows.shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains(picture));

        Ui.click(viewer.findViewById(R.id.img_web_save));
        // The toast names the file's path below the shared storage, after "sdcard/".
        String saved = ShadowToast.getTextOfLatestToast();
        // The saved file is checked on disk by dropping everything up to the first slash and
        // resolving the rest under external storage.
        assertTrue(saved, saved.startsWith("保存成功: \nsdcard/") && saved.endsWith("/10048.png"));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), saved.substring(saved.indexOf('/') + 1)).isFile());
        Ui.click(viewer.findViewById(R.id.img_web_close));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pictureRepliesPostTheirUploadedIdsAndShowTheirFloors() throws IOException {
        // devicePictures puts pictures into the temporary folder, and pickPictures then chooses
        // from them with the grid positions given.
        PublishTest.devicePictures(folder);
        Ui.login("读者");
        ForumInfoActivity2 topic = openTopic();
        Ui.click(topic.findViewById(R.id.et_input));
        ForumCommentActivity comment = Ui.follow(topic, ForumCommentActivity.class);
        Ui.type(comment, R.id.et_comment, "看图");
        PublishTest.pickPictures(comment, (GridView) comment.findViewById(R.id.gv_publish_images), 0, 1, 0);
        Ui.click(comment.findViewById(R.id.btn_comment_post));
        Ui.result(topic, comment);
        Ui.waitUntil("the new floor", () -> topic.replyAdapter.getCount() == 21);
        Replay floor = topic.replyAdapter.getItem(20);
        // The uploaded pictures come back as ids 1 and 2, which are stored on the server's floor
        // and shown as two images on the new floor.
        assertEquals("看图 [1, 2]", floor.Body + " " + floor.Attachments);
        assertEquals("[1, 2]", floors().get(25).Attachments.toString());
        assertEquals("26", ((TextView) topic.findViewById(R.id.tv_msgCount)).getText().toString());
        ViewGroup pictures = (ViewGroup) topic.replyAdapter.getView(20, null, topic.listView.getRefreshableView())
                .findViewById(R.id.layout_reply_images);
        assertEquals(2, pictures.getChildCount());
        Ui.waitUntil("the floor's pictures", () -> ((ImageView) pictures.getChildAt(1)).getDrawable() != null);

        // A quote with a picture and no text goes below the quoted floor.
        Ui.click(floorMenu(topic).findViewById(R.id.layout_report));
        ForumCommentActivity quote = Ui.follow(topic, ForumCommentActivity.class);
        PublishTest.pickPictures(quote, (GridView) quote.findViewById(R.id.gv_publish_images), 1, 0);
        Ui.click(quote.findViewById(R.id.btn_comment_post));
        Ui.result(topic, quote);
        Ui.waitUntil("the quoting floor", () -> topic.replyAdapter.getCount() == 22);
        floor = topic.replyAdapter.getItem(21);
        // The picture-only quote gets the next upload id, 3, and its body holds only the
        // blockquote.
        assertEquals("<blockquote>2楼 新手小白：第1条回复</blockquote> [3]", floor.Body + " " + floor.Attachments);
    }
}
