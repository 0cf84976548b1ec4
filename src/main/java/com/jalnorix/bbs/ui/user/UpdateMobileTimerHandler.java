/*
 * Counts down between get-code requests on UpdateMobileActivity: each message takes one interval
 * off remaining and shows how many intervals are left. At zero it stops the timer and shows the
 * get-code button again.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnorix.bbs.R;

class UpdateMobileTimerHandler extends Handler {

    final UpdateMobileActivity activity;

    UpdateMobileTimerHandler(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.remaining -= activity.interval;
        if (activity.remaining <= 0) {
            activity.timer.cancel();
            activity.timer = null;
            activity.getCodeButton.setVisibility(View.VISIBLE);
            activity.countdownText.setVisibility(View.GONE);
            // Resets for the next request; with total 60 and interval 1000 this is 60000, and the
            // first tick then shows 59000 / 1000 = 59.
            activity.remaining = activity.total * activity.interval; // recover
        } else {
            activity.getCodeButton.setVisibility(View.GONE);
            activity.countdownText.setVisibility(View.VISIBLE);
            activity.countdownText
                    .setText(String.format(activity.context
                            .getString(R.string.bangding_get_yanzhengma_res), activity.remaining
                            / activity.interval));
        }
    }

}
