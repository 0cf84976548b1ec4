/*
 * Routes the action control on a reply row: a logged-out user gets the login screen, and a
 * logged-in user gets the activity's comment menu anchored at the tapped view for that reply.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.ui.adapter.ReplayItemListener;

class ReplyActionListener implements ReplayItemListener {
    final ForumInfoActivity2 activity;

    ReplyActionListener(ForumInfoActivity2 _activity) {
        activity = _activity;
    }

    @Override
    public void onReplyAction(int position, final View v, final Replay reply) {
        if (!AppConfig.isLoggedIn) {
            AppHelper.showLogin(activity);
            AppHelper.log("------------赞");
        } else {
            activity.showCommentMenu(v, reply);
        }
    }
}
