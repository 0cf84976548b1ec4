/*
 * Routes an action from a reply row. A logged-out user goes to the login screen. Action 0 opens
 * the comment editor on the activity's thread, and any other action shows the comment menu for
 * that reply, anchored at the tapped view.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.ui.adapter.ReplayItemListener;

class ReplayItemClickListener implements ReplayItemListener {

    ReplayItemClickListener(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onReplyAction(int action, View v, Replay replay) {
        if (!AppConfig.isLoggedIn) {
            AppHelper.startLogin(activity);
        } else if (action == 0) {
            activity.openCommentEditor(activity.threadId);
        } else {
            activity.showCommentMenu(v, replay);
        }
    }
}
