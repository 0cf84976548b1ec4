/*
 * Covers the board's clock button through its states for a guest and for logged-in users. A
 * guest's tap leads to the login screen; after login the first tap makes the user a resident of
 * forum 1452, and the next checks in and hides the button. The second test logs out between two
 * users to show that the clock returns and serves the next user.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.user.ForumLoginActivity;
import com.jalnorix.bbs.ui.user.UserForumActivity;
import com.jalnorix.bbs.ui.user.UserInfoActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.ForumServer;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoardCheckInTest extends ForumTestBase {

    @Test
    public void guestLogsInThenResidesAndChecksInOnTheBoard() {
        ForumServer.User user = ForumServer.addUser("apoc");
        user.password = "apoc123";
        ForumListActivity board = openBoard();
        ForumInfoFragment fragment = (ForumInfoFragment) board.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        View clock = board.findViewById(R.id.btn_clock);
        // With nobody logged in, the clock opens the login screen instead of acting.
        Ui.click(clock);
        ForumLoginActivity login = Ui.follow(board, ForumLoginActivity.class);
        Ui.type(login, R.id.et_login_username, "apoc");
        Ui.type(login, R.id.et_login_password, "apoc123");
        Ui.click(login.findViewById(R.id.btn_login));
        // UserStatus stays null until a logged-in user's board info arrives, which marks the login
        // as done.
        Ui.waitUntil("the user's status", () -> fragment.forumInfo.UserStatus != null);

        Ui.click(clock);
        ForumServer.Forum forum = ForumServer.forums.get("1452");
        // CanReside turns false once the residence is done, and the server must then list the user
        // among the forum's residents.
        Ui.waitUntil("the residence", () -> !fragment.forumInfo.UserStatus.CanReside);
        assertTrue(forum.residents.contains(user.Id));
        assertEquals(R.drawable.clock_selected, Shadows.shadowOf(clock.getBackground()).getCreatedFromResId());
        Ui.click(clock);
        // The line "声望：1" on screen shows that the check-in arrived; afterwards the clock is GONE.
        Ui.waitUntil("the check-in", () -> Ui.screen(board).contains("声望：1\n"));
        assertTrue(forum.checkedIn.contains(user.Id));
        assertEquals(View.GONE, clock.getVisibility());

        Ui.click(board.findViewById(R.id.home_head_menu));
        UserInfoActiviy own = Ui.follow(board, UserInfoActiviy.class);
        Ui.click(own.findViewById(R.id.userinfo_ll_ruzhu));
        UserForumActivity forums = Ui.follow(own, UserForumActivity.class);
        // The user's own forum list should open with the resided forum, 刀塔传奇, as its first entry
        // after the two heading lines.
        Ui.waitUntil("the resided forum", () -> Ui.screen(forums).startsWith("返回\n入驻\n刀塔传奇\n"));
    }

    @Test
    public void afterALogoutTheClockShowsAgainAndChecksInTheNextUser() {
        Ui.login("niobe");
        ForumServer.User next = ForumServer.addUser("ghost");
        next.password = "ghost123";
        ForumListActivity board = openBoard();
        ForumInfoFragment fragment = (ForumInfoFragment) board.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        View clock = board.findViewById(R.id.btn_clock);
        Ui.waitUntil("the user's status", () -> fragment.forumInfo != null && fragment.forumInfo.UserStatus != null);
        Ui.click(clock);
        Ui.waitUntil("the residence", () -> !fragment.forumInfo.UserStatus.CanReside);
        Ui.click(clock);
        Ui.waitUntil("the check-in", () -> Ui.screen(board).contains("声望：1\n"));

        Ui.click(board.findViewById(R.id.home_head_menu));
        Ui.click(Ui.follow(board, UserInfoActiviy.class).findViewById(R.id.userinfo_btn_exit));
        // Logging out from the user page must reset the same fragment to a guest's status: the
        // clock is visible again and no "声望" line remains.
        Ui.waitUntil("the guest's board", () -> fragment.forumInfo != null && fragment.forumInfo.UserStatus == null);
        assertTrue(clock.isShown());
        assertFalse(Ui.screen(board).contains("声望"));

        Ui.click(board.findViewById(R.id.home_head_menu));
        ForumLoginActivity login = Ui.follow(board, ForumLoginActivity.class);
        Ui.type(login, R.id.et_login_username, "ghost");
        Ui.type(login, R.id.et_login_password, "ghost123");
        Ui.click(login.findViewById(R.id.btn_login));
        Ui.waitUntil("the next user's status", () -> fragment.forumInfo != null && fragment.forumInfo.UserStatus != null);
        Ui.click(clock);
        // The next user's tap must make a fresh residence, so the clock was reset rather than left
        // in the checked-in state.
        Ui.waitUntil("the next user's residence", () -> ForumServer.forums.get("1452").residents.contains(next.Id));
    }
}
