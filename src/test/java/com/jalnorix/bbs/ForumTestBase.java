/*
 * Shared setup for the forum UI tests: before each test it resets ForumServer, starts the server
 * through Ui and clears the static login state and cache in AppConfig. openBoard and waitForToast
 * are the common steps subclasses build on, and openBoard returns only once the board's header and
 * first rows are present.
 */
package com.jalnorix.bbs;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.ui.ForumListActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import stubserver.ForumServer;
import testsupport.Ui;

/**
 * What the forum's tests share: the stand-in server with its starting data and nobody logged in
 * (the login state is static and outlives a test), and the board as the app opens it.
 */
public abstract class ForumTestBase {

    @Before
    public void startForum() {
        ForumServer.reset();
        Ui.server();
        AppConfig.accessKey = "";
        AppConfig.isLoggedIn = false;
        AppConfig.cache.clear();
    }

    /** The board of forum 1452 as the home screen's forum button opens it, once its header and first page show. */
    public static ForumListActivity openBoard() {
        Activity home = Ui.home();
        Ui.click(home.findViewById(R.id.main_top_second_button));
        ForumListActivity board = Ui.follow(home, ForumListActivity.class);
        ListView rows = ((PullToRefreshListView) board.findViewById(R.id.listView)).getRefreshableView();
        // The header's tab row shows "全部" followed by a line break, and the wrapped adapter is
        // checked because the list's own adapter also counts the header views.
        Ui.waitUntil("the board's header and first page", () -> Ui.screen(board).contains("全部\n")
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() > 0);
        return board;
    }

    public static void waitForToast(String text) {
        Ui.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
