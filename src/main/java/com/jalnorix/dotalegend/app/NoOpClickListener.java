/*
 * Does nothing on click. RightMenuPanel sets it on the spacer row, so a tap there is consumed
 * instead of reaching the panel's root listener.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    NoOpClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
    }

}
