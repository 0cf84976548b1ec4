/*
 * Calls toggleMenu on the panel's host HomeActivity on each click; RightMenuPanel attaches it to
 * its settings row.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    ToggleClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.activity.toggleMenu();
    }

}
