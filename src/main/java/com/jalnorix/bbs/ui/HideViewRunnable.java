/*
 * When run, sets the fragment's sub-forum scroll strip to GONE, taking it out of layout.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class HideViewRunnable implements Runnable {

    final ForumInfoFragment fragment;

    HideViewRunnable(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment. subForumScroll.setVisibility(View.GONE);
    }
}
