/*
 * Click listener that finishes the UserInfoActiviy it was created for.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UserInfoCloseListener implements View.OnClickListener {

    final UserInfoActiviy activity;

    UserInfoCloseListener(UserInfoActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
