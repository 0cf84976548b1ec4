/*
 * Click listener that closes the given LiBaoActivity by calling finish on any click.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

class FinishClickListener
        implements android.view.View.OnClickListener {
    final LiBaoActivity activity;

    FinishClickListener(LiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
