/*
 * Hides the menu of its SideMenuController on each click and does nothing else.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final SideMenuController owner;

    ReloadClickListener(SideMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideMenu();
    }

}
