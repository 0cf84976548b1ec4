/*
 * Click listener that finishes the UpdateMobileActivity it was created for when the view is
 * clicked.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

class UpdateMobileCloseListener implements View.OnClickListener {
    
    final UpdateMobileActivity activity;

    UpdateMobileCloseListener(UpdateMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();        
    }


}
