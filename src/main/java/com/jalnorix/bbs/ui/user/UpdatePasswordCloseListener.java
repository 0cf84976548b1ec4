/*
 * Closes the password-change screen when its close control is clicked.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UpdatePasswordCloseListener implements View.OnClickListener {
    final UpdateMimaActivity updateMimaActivity;

    UpdatePasswordCloseListener(UpdateMimaActivity updateMimaActivity) {
        this.updateMimaActivity = updateMimaActivity;
    }

    @Override
    public void onClick(View v) {
        updateMimaActivity.finish();
    }
}
