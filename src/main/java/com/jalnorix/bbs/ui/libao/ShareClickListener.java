/*
 * Shares the loaded gift's ShareInfo through ShareHelper when the share button is clicked; until
 * the detail arrives, info is null and a click does nothing.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.lib.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {

    final LiBaoInfoActivity activity;

    ShareClickListener(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.info != null) {
            ShareHelper.share(activity, activity.info.ShareInfo);
        }
    }
}
