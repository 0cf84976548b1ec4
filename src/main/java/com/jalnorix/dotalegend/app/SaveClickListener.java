/*
 * On click, passes the activity's packageName to launchOrOpenApp. Nothing happens when
 * StringUtils.isEmpty reports the name as empty.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.lib.util.StringUtils;

class SaveClickListener implements View.OnClickListener {

    final OtherAppActivity activity;


    SaveClickListener(OtherAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtils.isEmpty(activity.packageName)) {
            activity.launchOrOpenApp(activity.packageName);
        }
    }

}
