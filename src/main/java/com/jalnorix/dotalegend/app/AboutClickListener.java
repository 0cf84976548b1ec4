/*
 * Opens the about screen. Each click starts AboutActivity from the host activity of the right menu
 * panel that this listener was given.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.AboutActivity;

class AboutClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    AboutClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.activity.startActivity(new Intent(menu.activity, AboutActivity.class));
    }


}
