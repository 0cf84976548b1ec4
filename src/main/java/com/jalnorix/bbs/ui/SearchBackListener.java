/*
 * Finishes SearchActivity when its back button is tapped.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SearchBackListener implements OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
