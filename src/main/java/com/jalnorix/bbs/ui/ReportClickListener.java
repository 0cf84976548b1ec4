/*
 * Made for one floor of the popup menu, it keeps that floor's Replay, passes its author's Id to
 * gagUser, and dismisses the activity's shared popupWindow.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class ReportClickListener implements View.OnClickListener {

    ReportClickListener(ForumInfoActivity2 activity, Replay replay) {
        this.activity = activity;
        this.replay = replay;
    }

    final ForumInfoActivity2 activity;
    private final Replay replay;

    @Override public void onClick(View v) {
        // Reports the floor's author, then closes the popup.
        activity.gagUser(replay.Author.Id);
        activity.popupWindow.dismiss();
    }
}
