/*
 * Opens FamilyActivity from the right menu panel's host activity on each click of the panel's
 * family row.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.FamilyActivity;

class FamilyClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    FamilyClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.activity.startActivity(new Intent(menu.activity, FamilyActivity.class));
    }

}
