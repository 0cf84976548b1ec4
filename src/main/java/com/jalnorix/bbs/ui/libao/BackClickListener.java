/*
 * Closes the gift detail screen when its back button is clicked, by calling finish on the stored
 * activity.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LiBaoInfoActivity activity;

    BackClickListener(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
