/*
 * Click handler that opens the comment editor on the activity's current thread by passing the
 * activity's threadId.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    ActionClickListener(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    final ForumInfoActivity2 activity;

    @Override
    public void onClick(View v) {
        activity.openCommentEditor(activity.threadId);
    }
}
