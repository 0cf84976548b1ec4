/*
 * Reads the gift from the clicked view's tag and answers through the activity's callbacks:
 * reserveCallback for a reservation, lingTaoCallback for the other two actions.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.api.LingTaoRequest;

/**
 * The detail screen's action button: by the gift's state (its tag) it reserves (yd), claims (lq)
 * or tao's (th) through LingTaoRequest. Logged out, it opens the login screen instead.
 */
class ActionClickListener implements View.OnClickListener {

    final LiBaoInfoActivity activity;

    ActionClickListener(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LiBaoInfo info = (LiBaoInfo) view.getTag();
        // Any other state, such as 3, ignores the tap before the login check, so no login screen
        // opens for it.
        if (info.StatusCode != 1 && info.StatusCode != 2 && info.StatusCode != 4) {
            return;
        }
        if (!AppConfig.isLoggedIn) {
            AppHelper.openLogin(activity.context);
        } else if (info.StatusCode == 1) {
            new LingTaoRequest(activity.context).fetchLingTao(activity.libaoId, "yd", activity.reserveCallback);
        } else {
            // Here the status is 2 or 4: 2 sends "lq" and 4 sends "th".
            new LingTaoRequest(activity.context).fetchLingTao(activity.libaoId,
                    info.StatusCode == 2 ? "lq" : "th", activity.lingTaoCallback);
        }
    }
}
