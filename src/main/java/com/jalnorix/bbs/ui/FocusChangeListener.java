/*
 * Ties the expression controls to an editor's focus. Gaining focus shows the expression button;
 * losing focus hides both the button and the expression panel.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    final ForumPublishActivity activity;

    FocusChangeListener(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.expressionButton.setVisibility(View.VISIBLE);
        } else {
            activity.expressionButton.setVisibility(View.GONE);
            activity.expressionLayout.setVisibility(View.GONE);
        }
    }
}
