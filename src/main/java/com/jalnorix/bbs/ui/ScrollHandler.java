/*
 * Runs on each timer message to decide whether to pin a floating copy of the thread header over
 * the list. It measures how far the in-list header (scrollContent) has scrolled up and compares
 * that distance with the header's height plus the floating bar's height. Past that threshold it
 * adds a newly inflated header to rootLayout, and below it the header is removed. A second check
 * shows the bar when the user scrolls back up by more than 10 pixels and hides it on a downward
 * move. isHeadFixed, floatHeadView, floatHeadBarHeight and lastScrollDistance live on the activity
 * and carry over between messages.
 */
package com.jalnorix.bbs.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.ViewHelper;

// 根据滑动距离悬停或移除顶部信息栏
class ScrollHandler extends Handler {
     ScrollHandler(ForumInfoActivity2 activity) {
         this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 列表里帖子头部（scrollContent）滑出顶部的距离；整个滑出后列表不再摆放它，距离记在头部之外
        activity.headLayoutHeight = activity.scrollContent.getHeight();
        activity.scrollDistance = activity.scrollContent.getParent() != null ? -activity.scrollContent.getTop() : Integer.MAX_VALUE / 2;

        // bol is true when the distance equals header height minus list height. With a 1200 header
        // and an 800 list, that is 400, and at exactly 400 neither pinning nor unpinning happens.
        boolean bol = activity.scrollDistance == activity.scrollContent.getHeight() - activity.scrollView.getHeight();
        System.out.println("当前滑动距离：" + activity.scrollDistance + "布局高度：" + activity.headLayoutHeight+"滑动状态："+activity.isHeadFixed);
        // 上滑固定
        if (!activity.isHeadFixed && activity.scrollDistance >= activity.headLayoutHeight + activity.floatHeadBarHeight && bol == false && activity.scrollDistance != 0) {
            // floatHeadBarHeight is measured only inside this branch, after the bar is inflated.
            // The first pin therefore uses whatever value the field held before, and a distance of
            // 0 never pins.
            activity.isHeadFixed = true;
            System.out.println("上滑固定");
            // A new header view is inflated on every pin and filled from the activity's cached
            // title, view-count and message-count texts.
            activity.floatHeadView = View.inflate(activity, R.layout.forum_info_head, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            activity.floatHeadView.setLayoutParams(lp);
            TextView tv_titlename = (TextView) activity.floatHeadView.findViewById(R.id.tv_titlename);
            tv_titlename.setText(activity.titleText);
            TextView tv_viewCount = (TextView) activity.floatHeadView.findViewById(R.id.tv_viewCount);
            tv_viewCount.setText(activity.viewCountText);
            TextView tv_msgCount = (TextView) activity.floatHeadView.findViewById(R.id.tv_msgCount);
            tv_msgCount.setText(activity.msgCountText);

            activity.rootLayout.addView(activity.floatHeadView);

            activity.floatHeadBar = (RelativeLayout) activity.floatHeadView.findViewById(R.id.rl_forum_info_head1);
            // The bar starts hidden and is shown only by the scroll-back check below.
            activity.floatHeadBar.setVisibility(View.GONE); // 收起悬停提醒栏
            ViewHelper.prepareView(activity.floatHeadView);
            // measure(0, 0) is an unspecified measure, so the bar gets its natural height even
            // while it is GONE.
            activity.floatHeadBar.measure(0, 0);
            activity.floatHeadBarHeight = activity.floatHeadBar.getMeasuredHeight();
        } else if (activity.isHeadFixed && activity.scrollDistance < activity.headLayoutHeight + activity.floatHeadBarHeight && bol == false && activity.scrollDistance != 0) {
            // 下滑恢复: unpins above the same threshold, and never in the call that pinned it.
            activity.isHeadFixed = false;
            System.out.println("下滑恢复");
            // Removes only the view currently held in floatHeadView. The next pin inflates a fresh
            // one.
            activity.rootLayout.removeView(activity.floatHeadView);

        }
        // Upward move: the distance fell by more than 10 but by less than one header height since
        // the last message, and is still at least one header height. With a 600 header, going from
        // 900 to 870 shows the bar.
        if (activity.isHeadFixed && activity.scrollDistance - activity.lastScrollDistance < (-10) && activity.scrollDistance - activity.lastScrollDistance > (-(activity.headLayoutHeight)) && activity.scrollDistance >= activity.headLayoutHeight) {
            activity.floatHeadBar.setVisibility(View.VISIBLE);
        } else if (activity.isHeadFixed && activity.scrollDistance - activity.lastScrollDistance > 10 && activity.scrollDistance - activity.lastScrollDistance < activity.headLayoutHeight && activity.floatHeadBar.getVisibility() == View.VISIBLE) {
            // Downward move of more than 10 and less than one header height hides a bar that is
            // visible.
            activity.floatHeadBar.setVisibility(View.GONE);
        }
        // Stored on every message, so each delta spans one timer interval.
        activity.lastScrollDistance = activity.scrollDistance;
    }
}
