/*
 * Handles a tap on a post's vote button: a logged-out user is sent to login; otherwise the icon
 * changes at once and a vote request is sent. The gagged flag picks both the icon and the vote
 * value, true giving icon_down and "0", false giving icon_is_down and "2". The answer reaches the
 * given VoteResultListener through VoteResponseCallback.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;

class VoteClickListener implements View.OnClickListener {
    final ForumInfoActivity2 activity;

    private final boolean gagged;
    private final String postId;

    private final VoteResultListener callback;

    VoteClickListener(ForumInfoActivity2 activity,boolean gagged, String postId, VoteResultListener _callback) {
        this.activity = activity;
        this.gagged = gagged;
        this.postId = postId;

        this.callback = _callback;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.isLoggedIn) {
            AppHelper.showLogin(activity.context);
        } else {
            v.setBackgroundResource(gagged ? R.drawable.icon_down : R.drawable.icon_is_down);
            activity.voteHelper.vote(postId, gagged ? "0" : "2",
                    new VoteResponseCallback(this, callback));
        }

    }
}
