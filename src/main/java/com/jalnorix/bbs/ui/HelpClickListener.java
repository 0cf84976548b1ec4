/*
 * Opens the help screen through AppHelper.openHelp with the fragment's context whenever the view
 * is clicked.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.common.AppHelper;

class HelpClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    HelpClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        AppHelper.openHelp(fragment.context);
    }
}
