/*
 * Closes the OtherAppActivity it was built with by calling finish on each click.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final OtherAppActivity activity;

    FinishClickListener2(OtherAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
