/*
 * Returns the host activity's sliding menu to the content view on click. RightMenuPanel sets it on
 * its root view.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    CloseMenuClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.activity.slidingMenu.showContent();
    }

}
