/*
 * Popup-menu action that opens the comment editor on the chosen reply's Id and then dismisses the
 * activity's popupWindow, which must already be set.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class QuoteClickListener implements View.OnClickListener {

    QuoteClickListener(ForumInfoActivity2 activity, Replay replay) {
        this.activity = activity;
        this.replay = replay;
    }

    final ForumInfoActivity2 activity;
    private final Replay replay;

    @Override public void onClick(View v) {
        activity.openCommentEditor(replay.Id);
        activity.popupWindow.dismiss();
    }
}
