/*
 * Starts a new ClearCacheTask on each click of the panel's cache row, because an AsyncTask
 * instance can run only once.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    ClearCacheClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        new ClearCacheTask(this).execute(new Void[0]);
    }

}
