/*
 * Drives the account screens end to end under Robolectric against stub servers. It covers
 * registration, login and logout, the own page and other users' pages, profile and avatar edits,
 * password change, mobile binding and the centre web page. Each test moves between screens by
 * clicking views and taking the started activity with Ui.follow. It then waits with Ui.waitUntil
 * for the asynchronous replies before it asserts on screen text, toasts, the static AppConfig
 * login fields and the records kept by ForumServer and UserServer. MessageTest reuses the static
 * helpers ownPage, logIn and register, so their signatures and what they wait for are shared.
 */
package com.jalnorix.bbs.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.ui.ForumListActivity;
import com.jalnorix.lib.util.HttpClient;
import com.liux.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.ForumServer;
import stubserver.UserServer;
import testsupport.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ForumTestBase {

    /** The own page, from the board's menu button. */
    static UserInfoActiviy ownPage(ForumListActivity board, String nickname) {
        // The same menu button opens the own page only when logged in; logged out it leads to
        // ForumLoginActivity, so callers must have a login before using this helper.
        Ui.click(board.findViewById(R.id.home_head_menu));
        UserInfoActiviy page = Ui.follow(board, UserInfoActiviy.class);
        // Matching the nickname followed by a newline means the page counts as loaded only once
        // the profile reply has filled in the name line, and a longer name with the same start
        // cannot satisfy the wait.
        Ui.waitUntil(nickname + "'s page", () -> Ui.screen(page).contains(nickname + "\n"));
        return page;
    }

    /**
     * Fills both fields and taps the button without waiting, because the outcome differs: a wrong
     * password leaves the screen open with a toast, a right one finishes it, and each caller waits
     * for its own case.
     */
    static void logIn(ForumLoginActivity login, String name, String password) {
        Ui.type(login, R.id.et_login_username, name);
        Ui.type(login, R.id.et_login_password, password);
        Ui.click(login.findViewById(R.id.btn_login));
    }

    /** Registers neo from the login screen's register button. */
    public static void register(ForumLoginActivity login) {
        // Registration starts from the login screen, so the caller's login activity stays
        // underneath and is finished by a successful registration.
        Ui.click(login.findViewById(R.id.btn_login_register));
        RegisterActivity register = Ui.follow(login, RegisterActivity.class);
        Ui.type(register, R.id.et_register_email, "neo@forum.example");
        Ui.type(register, R.id.et_register_username, "neo");
        Ui.type(register, R.id.et_register_password, "secret1");
        Ui.click(register.findViewById(R.id.btn_register_submit));
        // Returns once the register screen is finishing, which happens only after the server
        // accepted the account; a local field error or a refusal leaves it open and this wait
        // would time out.
        Ui.waitUntil("the registration", register::isFinishing);
    }

    @Test
    public void newUserRegistersLogsOutAndLogsInAgainFromTheBoard() {
        // With no login yet, the menu button leads to the login screen rather than the own page.
        ForumListActivity board = openBoard();
        Ui.click(board.findViewById(R.id.home_head_menu));
        ForumLoginActivity login = Ui.follow(board, ForumLoginActivity.class);
        register(login);
        // A successful registration also closes the login screen beneath it and leaves the app
        // logged in, so no separate login is needed.
        assertTrue(login.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.isLoggedIn);

        UserInfoActiviy own = ownPage(board, "neo");
        String screen = Ui.screen(own);
        // A new account shows level 1 with zero points and money, and its own page offers edit,
        // check-in and exit instead of the buttons shown for other users.
        assertTrue(screen, screen.contains("neo\n等级 1\n积分\n0\n钞票\n0\n编辑\n签到\n退出\n我的主题\n"));
        Ui.click(own.findViewById(R.id.userinfo_btn_exit));
        assertFalse(AppConfig.isLoggedIn);
        // Logout stores an empty AccessKey in the "settings" preferences instead of removing it,
        // so the lookup with a null default returns "" and not null.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).getString("AccessKey", null));

        Ui.click(board.findViewById(R.id.home_head_menu));
        ForumLoginActivity again = Ui.follow(board, ForumLoginActivity.class);
        // A wrong password must produce the error toast while the screen stays open and the app
        // stays logged out.
        logIn(again, "neo", "secret2");
        waitForToast("用户名或密码错误");
        assertFalse(again.isFinishing() || AppConfig.isLoggedIn);
        logIn(again, "neo", "secret1");
        Ui.waitUntil("the login", again::isFinishing);
        // The key now held by the app must map on the server to neo, which shows that the login
        // issued a fresh key for that user.
        assertEquals("neo", ForumServer.accessKeys.get(AppConfig.accessKey).Nickname);

        // The next start of the app takes the login that was kept.
        String key = AppConfig.accessKey;
        // Clearing only the in-memory fields and rerunning the application's onCreate proves that
        // startup restores the key from the stored preference and marks the user logged in.
        AppConfig.accessKey = "";
        AppConfig.isLoggedIn = false;
        MainApp.getInstance().onCreate();
        assertTrue(AppConfig.isLoggedIn);
        assertEquals(key, AppConfig.accessKey);
    }

    @Test
    public void registrationShowsEachFieldsErrorAndTheServersRefusal() {
        // An existing "taken" user makes the second submit meet a server refusal; the user count
        // taken next shows that the first, invalid submit never reached the server.
        ForumServer.addUser("taken");
        int users = ForumServer.users.size();
        RegisterActivity register = Ui.start(RegisterActivity.class, new Intent());
        Ui.type(register, R.id.et_register_email, "neo.forum.example");
        Ui.type(register, R.id.et_register_username, "n");
        Ui.type(register, R.id.et_register_password, "12345");
        Ui.click(register.findViewById(R.id.btn_register_submit));
        // Each field's error text sits right below its input: an email without "@", a one-letter
        // name under the two-letter minimum and a five-digit password under the six-digit minimum.
        assertTrue(Ui.screen(register).startsWith(
                "返回\n注册\nneo.forum.example\n请输入正确的邮箱\nn\n用户名至少2个字\n12345\n密码至少6位\n注册\n"));
        assertEquals(users, ForumServer.users.size());

        Ui.type(register, R.id.et_register_email, "neo@forum.example");
        Ui.type(register, R.id.et_register_username, "taken");
        Ui.type(register, R.id.et_register_password, "123456");
        Ui.click(register.findViewById(R.id.btn_register_submit));
        waitForToast("该用户名已存在");
        // With a six-digit password the local checks pass, so the password error is hidden again,
        // while the server's refusal arrives only as a toast and the screen stays open.
        assertEquals(View.GONE, register.findViewById(R.id.tv_register_password_error).getVisibility());
        assertFalse(register.isFinishing());
    }

    @Test
    public void anotherUsersPageOffersMessagesAndPagesTheirLists() {
        // With 250 points the page is expected to show level 3, and the money is shown as 30.0 on
        // this page where the own page showed a plain 0.
        ForumServer.User trinity = ForumServer.addUser("trinity");
        trinity.Point = 250;
        trinity.Gold = 30;
        // Twenty-five topics give one full page of 20 and a second page of 5, so the list both
        // loads more and then reaches its end.
        for (int i = 1; i <= 25; i++) {
            ForumServer.addTopic("1452", 1, "trinity " + i, false).AuthorId = trinity.Id;
        }
        // A bare host activity starts the user page through AppHelper.showUserInfo, so the test
        // checks the intent that helper builds rather than a click path.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.showUserInfo(host, trinity.Id);
        // The controller is kept so the page can be paused and resumed after each child screen,
        // bringing it back to the foreground before the next click.
        ActivityController<UserInfoActiviy> controller = Ui.controller(host, UserInfoActiviy.class);
        UserInfoActiviy page = controller.get();
        Ui.waitUntil("the page", () -> Ui.screen(page).contains("trinity\n"));
        assertTrue(Ui.screen(page).contains("trinity\n等级 3\n积分\n250\n钞票\n30.0\n发消息\nTA的主题\nTA的回复\nTA的入驻\n我的勋章\n"));

        Ui.click(page.findViewById(R.id.userinfo_btn_sendmsg));
        Intent message = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The message screen receives the other user's id in the "userid" extra; 0 is the default
        // when the extra is missing.
        assertEquals(trinity.Id, message.getIntExtra("userid", 0));
        controller.pause().resume();

        Ui.click(page.findViewById(R.id.userinfo_ll_zhiti));
        UserArticlesActivity topics = Ui.follow(page, UserArticlesActivity.class);
        // The first page holds 20 topics, newest first, so item 0 is the last one added, "trinity
        // 25".
        Ui.waitUntil("20 topics", () -> topics.adapter.getCount() == 20);
        assertEquals("trinity 25", topics.adapter.getItem(0).Title);
        Ui.pullUp(topics.refreshView);
        Ui.waitUntil("25 topics", () -> topics.adapter.getCount() == 25);
        Ui.pullUp(topics.refreshView);
        waitForToast("没有更多数据了");
        assertEquals(1, topics.page);
        controller.pause().resume();

        Ui.click(page.findViewById(R.id.userinfo_ll_huifu));
        UserCommentArticlesActivity replies = Ui.follow(page, UserCommentArticlesActivity.class);
        // trinity has no replies and no forums, so both lists show their empty text instead of
        // rows.
        Ui.waitUntil("the empty text", () -> Ui.screen(replies).startsWith("返回\n回复\n暂时没有回复\n"));
        controller.pause().resume();
        Ui.click(page.findViewById(R.id.userinfo_ll_ruzhu));
        UserForumActivity forums = Ui.follow(page, UserForumActivity.class);
        Ui.waitUntil("the empty text", () -> Ui.screen(forums).startsWith("返回\n入驻\n暂时没有入驻\n"));
    }

    @Test
    public void ownPageShowsUnreadBadgeOpensMessagesAndChecksInOnTheCentrePage() throws Exception {
        // Ui.login signs morpheus in directly, skipping the login screen, and the unread counts
        // are set before the board opens so the first profile reply carries them.
        ForumServer.User user = Ui.login("morpheus");
        user.UnreadPrivateMessageCount = 2;
        user.UnreadSystemMessageCount = 3;
        ForumListActivity board = openBoard();
        Ui.click(board.findViewById(R.id.home_head_menu));
        ActivityController<UserInfoActiviy> controller = Ui.controller(board, UserInfoActiviy.class);
        UserInfoActiviy own = controller.get();
        Ui.waitUntil("the badge", () -> own.findViewById(R.id.userinfo_rl_msg).isShown());
        // The badge shows the sum of the private and system unread counts: 2 + 3 = 5.
        assertTrue(Ui.screen(own).contains("我的消息\n5\n拾手气\n"));
        Ui.click(own.findViewById(R.id.userinfo_ll_xiaoxi));
        assertEquals(MessageActivity.class.getName(), Shadows.shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();

        Ui.click(own.findViewById(R.id.userinfo_btn_sign));
        CenterWebCenterActivity centre = Ui.follow(own, CenterWebCenterActivity.class);
        // The shadow web view only records the loaded URL, so the test fetches the same URL itself
        // to see the check-in page.
        String url = Shadows.shadowOf(centre.webView).getLastLoadedUrl();
        // What the web view shows: the check-in page, which then follows its tq://point link.
        String html = new String(new HttpClient().get(url), "UTF-8");
        assertTrue(html, html.contains("签到成功") && html.contains("tq://point"));
        WebViewClient client = Shadows.shadowOf(centre.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(centre.webView, "tq://point"));
        Ui.waitUntil("the sign button to go", () -> !own.findViewById(R.id.userinfo_btn_sign).isShown());
        assertTrue(Ui.screen(own).contains("积分\n10\n"));
    }

    @Test
    public void editSavesNicknameAndUploadsAvatarAndTheNameStillLogsIn() throws Exception {
        ForumServer.User user = Ui.login("switch");
        // The stub user gets a password so that the final login at the end of the test can use
        // "switch1".
        user.password = "switch1";
        ForumListActivity board = openBoard();
        UserInfoActiviy own = ownPage(board, "switch");
        Ui.click(own.findViewById(R.id.userinfo_btn_edit));
        // Peeking leaves the start-for-result intent queued for Ui.follow, while the test keeps
        // the request to deliver the edit screen's result back later.
        ShadowActivity.IntentForResult editIntent = Shadows.shadowOf(own).peekNextStartedActivityForResult();
        EditUserInfoActivity edit = Ui.follow(own, EditUserInfoActivity.class);
        assertTrue(Ui.screen(edit).contains("switch\n"));
        Ui.type(edit, R.id.et_edit_nickname, "switch2");
        ((RadioButton) edit.findViewById(R.id.rb_edit_women)).setChecked(true);
        Ui.click(edit.findViewById(R.id.btn_edit_submit));
        waitForToast("资料已保存");
        assertEquals("switch2", user.Nickname);

        Ui.click(edit.findViewById(R.id.btn_edit_avatar));
        Intent pick = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("avatar", ".png");
        // Four arbitrary bytes are written, and reading the same bytes back from the avatar URL
        // shows that the file was uploaded unchanged.
        Files.write(picture.toPath(), new byte[] { 1, 2, 3, 4 });
        // The picked file is delivered as the picker's result, as the system would deliver it
        // after ACTION_GET_CONTENT.
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像已上传");
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, new HttpClient().get(user.Avatar));

        // The edit screen's result intent is handed to the own page, which must then reload and
        // show the new nickname.
        Shadows.shadowOf(own).receiveResult(editIntent.intent, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        Ui.waitUntil("the new nickname", () -> Ui.screen(own).contains("switch2\n"));

        Ui.click(own.findViewById(R.id.userinfo_btn_exit));
        Ui.click(board.findViewById(R.id.home_head_menu));
        ForumLoginActivity login = Ui.follow(board, ForumLoginActivity.class);
        // The login uses "switch", not "switch2": a nickname edit leaves the login name unchanged.
        logIn(login, "switch", "switch1");
        Ui.waitUntil("the login", login::isFinishing);
    }

    @Test
    public void changedPasswordEndsTheOldKeyAndLogsIn() {
        ForumServer.User user = Ui.login("cypher");
        user.password = "oldpass";
        // The old key is kept so the test can check that the server revoked it after the change.
        String oldKey = AppConfig.accessKey;
        ForumListActivity board = openBoard();
        UserInfoActiviy own = ownPage(board, "cypher");
        Ui.click(own.findViewById(R.id.userinfo_btn_edit));
        EditUserInfoActivity edit = Ui.follow(own, EditUserInfoActivity.class);
        Ui.click(edit.findViewById(R.id.btn_edit_password));
        UpdateMimaActivity password = Ui.follow(edit, UpdateMimaActivity.class);
        Ui.type(password, R.id.et_old_password, "wrong");
        Ui.type(password, R.id.et_new_password, "newpass1");
        Ui.type(password, R.id.et_confirm_password, "newpass2");
        Ui.click(password.findViewById(R.id.btn_password_submit));
        // A mismatched confirmation is caught locally and shown as text on the screen, before any
        // request is sent.
        assertTrue(Ui.screen(password).contains("两次输入的密码不一致\n"));
        Ui.type(password, R.id.et_confirm_password, "newpass1");
        Ui.click(password.findViewById(R.id.btn_password_submit));
        // With matching new passwords the request is sent, and the wrong old password is refused
        // by the server with a toast.
        waitForToast("原密码错误");
        Ui.type(password, R.id.et_old_password, "oldpass");
        Ui.click(password.findViewById(R.id.btn_password_submit));
        Ui.waitUntil("the change", password::isFinishing);
        // A successful change revokes the old key on the server and leaves the app holding a new
        // key for the same user.
        assertFalse(ForumServer.accessKeys.containsKey(oldKey));
        assertEquals(user, ForumServer.accessKeys.get(AppConfig.accessKey));
        // The next start of the app takes the new key.
        MainApp.getInstance().onCreate();
        assertEquals(user, ForumServer.accessKeys.get(AppConfig.accessKey));

        Ui.click(own.findViewById(R.id.userinfo_btn_exit));
        Ui.click(board.findViewById(R.id.home_head_menu));
        ForumLoginActivity login = Ui.follow(board, ForumLoginActivity.class);
        logIn(login, "cypher", "newpass1");
        Ui.waitUntil("the login", login::isFinishing);
        assertTrue(AppConfig.isLoggedIn);
    }

    @Test
    public void mobileBindsWithTheCodeSentToIt() {
        ForumServer.User user = Ui.login("tank");
        UserInfoActiviy own = ownPage(openBoard(), "tank");
        Ui.click(own.findViewById(R.id.userinfo_btn_edit));
        EditUserInfoActivity edit = Ui.follow(own, EditUserInfoActivity.class);
        Ui.click(edit.findViewById(R.id.btn_edit_mobile));
        ShadowActivity.IntentForResult bind = Shadows.shadowOf(edit).peekNextStartedActivityForResult();
        UpdateMobileActivity mobile = Ui.follow(edit, UpdateMobileActivity.class);
        // Five digits fail the local length check of 11, so no code is sent, as the empty
        // sentCodes shows.
        Ui.type(mobile, R.id.et_mobile, "12345");
        Ui.click(mobile.findViewById(R.id.btn_get_code));
        assertTrue(Ui.screen(mobile).contains("请输入11位手机号\n"));
        assertTrue(UserServer.sentCodes.isEmpty());

        Ui.type(mobile, R.id.et_mobile, "13800138000");
        Ui.click(mobile.findViewById(R.id.btn_get_code));
        waitForToast("验证码已发送");
        Ui.waitUntil("the countdown", () -> Ui.screen(mobile).contains("秒后重新获取"));
        // During the countdown the get-code button is hidden, so no second code can be requested.
        assertFalse(mobile.findViewById(R.id.btn_get_code).isShown());
        String code = UserServer.sentCodes.get("13800138000");
        // One of two fixed codes is typed, whichever differs from the code that was sent, so the
        // code is wrong whatever the server generated.
        Ui.type(mobile, R.id.et_mobile_code, code.equals("123456") ? "654321" : "123456");
        Ui.click(mobile.findViewById(R.id.btn_mobile_submit));
        waitForToast("验证码错误");
        Ui.type(mobile, R.id.et_mobile_code, code);
        Ui.click(mobile.findViewById(R.id.btn_mobile_submit));
        Ui.waitUntil("the binding", mobile::isFinishing);
        assertEquals("13800138000", user.mobile);

        // The mobile screen's result code and intent are passed to the edit screen, as the
        // framework would on return, and the edit screen must then show the bound number.
        Shadows.shadowOf(edit).receiveResult(bind.intent, Shadows.shadowOf(mobile).getResultCode(),
                Shadows.shadowOf(mobile).getResultIntent());
        assertTrue(Ui.screen(edit).contains("13800138000\n"));
    }

    @Test
    public void centrePageLoadsRewrittenLinksAndSendsAccountLinksToLogin() {
        // The centre page is started directly with only a "url" extra, so no own page or login is
        // involved.
        CenterWebCenterActivity centre = Ui.start(CenterWebCenterActivity.class,
                new Intent().putExtra("url", "http://api.forum.example/Checkin"));
        WebViewClient client = Shadows.shadowOf(centre.webView).getWebViewClient();
        // Each pair is a clicked link and the URL that must load instead: a news page becomes the
        // api post form with its name as the query, and Plugin becomes PluginBox.
        for (String[] link : Arrays.asList(
                new String[] { "http://www.forum.example/news-7.html", "http://www.forum.example/api/g/post/?n=news-7" },
                new String[] { "http://games.forum.example/Game/Plugin/7", "http://games.forum.example/Game/PluginBox/7" })) {
            client.shouldOverrideUrlLoading(centre.webView, link[0]);
            assertEquals(link[1], Shadows.shadowOf(centre.webView).getLastLoadedUrl());
        }
        // An account link is not loaded; it opens the login screen instead.
        client.shouldOverrideUrlLoading(centre.webView, "http://api.forum.example/Account");
        assertEquals(ForumLoginActivity.class.getName(),
                Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        client.shouldOverrideUrlLoading(centre.webView, "tq://profile");
        assertEquals(EditUserInfoActivity.class.getName(),
                Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // Nothing further was started, so each of the two special links started exactly one
        // activity and the rewritten links started none.
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
    }
}
