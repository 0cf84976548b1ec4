/*
 * Handles a tap on a post's agree icon. A logged-out user is sent to the login screen. Otherwise
 * the icon flips at once and the activity's voteHelper sends the vote for postId. The result goes
 * through an AgreeCallback to the caller's VoteResultListener.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;

class AgreeClickListener implements View.OnClickListener {

    AgreeClickListener(ForumInfoActivity2 activity,
        boolean agreed,
        String postId,
        VoteResultListener callback) {
        this.activity = activity;
        this.agreed = agreed;
        this.postId = postId;
        this.callback = callback;
    }

    final ForumInfoActivity2 activity;

    /**
     * Captured when the listener is built and never changed, so later taps on the same instance
     * send the same value and set the same icon.
     */
    private final boolean agreed;
    private final String postId;
    private final VoteResultListener callback;

    @Override
    public void onClick(View v) {
        if (!AppConfig.isLoggedIn) {
            AppHelper.startLogin(activity.ctx);
        } else {
            // The icon changes at once, before the server answers. agreed true sends "0", false
            // sends "1".
            v.setBackgroundResource(agreed
                    ? R.drawable.icon_agree
                    : R.drawable.icon_is_agree);
            activity.voteHelper.vote(
                postId,
                agreed ? "0" : "1",
                new AgreeCallback(this, callback)
            );
        }
    }
}
