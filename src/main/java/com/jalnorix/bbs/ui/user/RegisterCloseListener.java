/*
 * Closes the registration screen when its close control is clicked.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterCloseListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.finish();
        return;
    }
}
