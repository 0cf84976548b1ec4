package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class ReplayActionListener implements View.OnClickListener {

    ReplayActionListener(ForumInfoActivity activity, Replay replay) {
        this.activity = activity;
        this.replay = replay;
    }

    final ForumInfoActivity activity;
    private final Replay replay;

    @Override public void onClick(View v) {
        // The quote is added before the popup closes; replayPopup must still be set here.
        activity.addQuoteToEditText(replay);
        activity.replayPopup.dismiss();
    }
}
