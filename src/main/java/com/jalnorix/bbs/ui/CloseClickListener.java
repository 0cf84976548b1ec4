/*
 * Closes the publish screen: a click finishes ForumPublishActivity without saving or asking
 * anything.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ForumPublishActivity activity;

    CloseClickListener(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
