/*
 * Hides the publish screen's expression panel on click, leaving the expression button and the
 * keyboard as they are.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class HideClickListener implements View.OnClickListener {

    final ForumPublishActivity activity;

    HideClickListener(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onClick(View v) {
        activity.expressionLayout.setVisibility(View.GONE);
    }
}
