/*
 * Handles the server's answer to a gift claim or tao and picks the screen's next step from the
 * result's Code. It reads the activity's context, libaoId and refreshCallback, so these must be
 * set before the request that ends here is sent.
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.api.LiBaoInfoRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.lib.util.ToastUtils;

/**
 * The outcome of a claim or a tao. On success the gift lists hear LiBaoLingQu and the gift is
 * loaded anew, with the user's keys of now, into refreshCallback. Code -1 opens the login screen;
 * any other refusal shows the server's reason.
 */
class LingTaoCallback implements ResponseCallback {

    final LiBaoInfoActivity activity;

    LingTaoCallback(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // A null result means the request itself failed, which keeps it apart from a refusal,
        // since only a refusal carries a Code.
        LingTaoResultJson response = (LingTaoResultJson) result;
        if (response == null) {
            ToastUtils.showNetworkError(activity.context);
        } else if (response.Code == 0) {
            AppHelper.sendBroadcast(activity.context, "com.jalnorix.bbs.action.LiBaoLingQu");
            new LiBaoInfoRequest(activity.context).fetchLiBaoInfo(activity.libaoId, activity.refreshCallback);
        } else if (response.Code == -1) {
            AppHelper.openLogin(activity.context);
        } else {
            ToastUtils.show(activity.context, response.Reason);
        }
    }
}
