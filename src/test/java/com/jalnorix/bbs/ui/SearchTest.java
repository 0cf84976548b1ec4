/*
 * Exercises the search screen against the stub server. The fl_content frame shows either the
 * hot-keyword FlowLayout or the result list, and results arrive asynchronously, so the helpers
 * wait for that frame or list to change before reading it. The tests cover refusing a keyword that
 * is too short, searching by tapping a hot keyword, falling back to the keywords when nothing is
 * found, and paging results with an upward drag.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorix.bbs.ForumTestBase;
import com.jalnorix.bbs.R;
import com.jalnorix.lib.widget.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ForumTestBase {
    /**
     * A fresh screen is started before each test.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        search = Ui.start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    private View shown() {
        // Whatever the content frame currently shows: the keyword FlowLayout or the results.
        return ((FrameLayout) search.findViewById(R.id.fl_content)).getChildAt(0);
    }

    private String hotKeywords() {
        // Waits until the keywords are shown as a FlowLayout with at least one child, then joins
        // their texts with single spaces.
        Ui.waitUntil("the hot keywords", () -> shown() instanceof FlowLayout && ((ViewGroup) shown()).getChildCount() > 0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) shown()).getChildCount(); i++) {
            words.append(((TextView) ((ViewGroup) shown()).getChildAt(i)).getText()).append(' ');
        }
        return words.toString().trim();
    }

    private void search(String keyword) {
        Ui.type(search, R.id.et_search_key, keyword);
        Ui.click(search.findViewById(R.id.iv_search));
    }

    private ListView waitForRows(int count) {
        // The list may be absent until the first results arrive, hence the null check.
        Ui.waitUntil(count + " rows", () -> search.findViewById(R.id.list) != null
                && ((ListView) search.findViewById(R.id.list)).getCount() == count);
        return (ListView) search.findViewById(R.id.list);
    }

    @Test
    public void oneLetterKeywordIsRefused() {
        assertEquals("刀塔传奇 新手问答 阵容讨论", hotKeywords());
        search("话");
        // One character is below the 2-character minimum, so the keywords stay on screen.
        assertEquals("搜索内容必须介于2个字和20个字之间", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof FlowLayout);
    }

    @Test
    public void hotKeywordTapSearchesItAndNoResultGoesBackToHotKeywords() {
        hotKeywords();
        // Child 1 is the second hot keyword, 新手问答.
        Ui.click(((ViewGroup) shown()).getChildAt(1));
        assertEquals("新手问答", ((EditText) search.findViewById(R.id.et_search_key)).getText().toString());
        assertEquals("新手问答：话题3", ((com.jalnorix.bbs.db.entity.Article) waitForRows(3).getItemAtPosition(0)).Title);

        search("没有这个话题");
        waitForToast("未找到符合搜索条件的帖子");
        // After the empty search the frame returns to the hot keywords, with the tapped keyword
        // and the failed one now placed ahead of the other defaults.
        assertEquals("新手问答 没有这个话题 刀塔传奇 阵容讨论", hotKeywords());
    }

    @Test
    public void pullUpAtTheEndOfThePostsLoadsTheNextPage() {
        search("话题");
        // Pages hold 20 rows: 20, then 40, then 51 with the last 11. A fourth pull gets the
        // no-more-data toast.
        ListView list = waitForRows(20);
        View pulled = search.findViewById(R.id.main_pull_refresh_view);
        pullUp(list, pulled);
        waitForRows(40);
        pullUp(list, pulled);
        waitForRows(51);
        pullUp(list, pulled);
        waitForToast("没有更多数据");
    }

    /** A finger that drags the list up, after the list has been scrolled to its end. */
    private static void pullUp(ListView list, View pulled) {
        // Scrolling to the last row first lets the pull view treat the drag as a pull-up.
        list.setSelection(list.getCount() - 1);
        Ui.idle();
        long now = SystemClock.uptimeMillis();
        // Down at y 300, then move and up at y 150: a 150-pixel upward drag, with every event
        // sharing the same down time.
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 150, 0));
        Ui.idle();
    }
}
