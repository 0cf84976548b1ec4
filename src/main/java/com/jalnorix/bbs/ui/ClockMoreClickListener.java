/*
 * Handles clicks on the clock and more buttons, told apart by view id. The clock button does
 * nothing until forumInfo is loaded, sends a logged-out user to login, and otherwise joins with
 * "rz" or "dk". The more button opens help when the sub-forum strip has no children, and otherwise
 * toggles the strip.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;

class ClockMoreClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    ClockMoreClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_clock) {
            if (fragment.forumInfo != null) {
                if (AppConfig.isLoggedIn) {
                    // residing takes precedence over checking in
                    if (fragment.forumInfo.UserStatus.CanReside) {
                        // When neither flag is set, the click does nothing.
                        fragment.joinClock("rz");
                    } else if (fragment.forumInfo.UserStatus.CanCheckin) {
                        fragment.joinClock("dk");
                    }
                } else {
                    AppHelper.openLogin(fragment.context);
                }
            }
        } else if (view.getId() == R.id.btn_more) {
            if (fragment.subForumScroll.getChildCount() <= 0) {
                AppHelper.openHelp(fragment.context);
            } else {
                //决定下拉动画
                if (fragment.subForumScroll.isShown()) {

                    fragment.hideSubForums();
                } else {
                    fragment.showSubForums();
                }
            }
        }
    }
}
