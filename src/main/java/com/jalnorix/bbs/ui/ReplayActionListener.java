package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

class ReplayActionListener implements View.OnClickListener {

    ReplayActionListener(ForumInfoActivity2 activity, Replay replay) {
        this.activity = activity;
        this.replay = replay;
    }

    final ForumInfoActivity2 activity;
    private final Replay replay;

    @Override public void onClick(View v) {
        // The editor opens before the popup closes; popupWindow must still be set here.
        activity.openReplayEditor(replay);
        activity.popupWindow.dismiss();
    }
}
