/*
 * Toggles the publish screen's expression panel between visible and gone, hiding the soft keyboard
 * first so that it does not stay open alongside the panel.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.util.ToastUtils;

class ToggleClickListener implements View.OnClickListener {

    final ForumPublishActivity activity;

    ToggleClickListener(ForumPublishActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.hideKeyboard(activity.context, v);
        if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
            activity.expressionLayout.setVisibility(View.GONE);
        } else {
            activity.expressionLayout.setVisibility(View.VISIBLE);
        }
    }
}
