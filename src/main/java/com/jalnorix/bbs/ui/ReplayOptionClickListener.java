package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class ReplayOptionClickListener implements View.OnClickListener {

    ReplayOptionClickListener(ForumInfoActivity2 activity, Replay replay) {
        this.activity = activity;
        this.replay = replay;
    }

    final ForumInfoActivity2 activity;
    private final Replay replay;

    @Override public void onClick(View v) {
        // Opens the reply editor on this floor, then closes the popup.
        activity.openReplayEditor(replay);
        activity.popupWindow.dismiss();
    }
}
