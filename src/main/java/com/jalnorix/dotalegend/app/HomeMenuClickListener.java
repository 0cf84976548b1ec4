/*
 * Handles the home screen's two top buttons: the first slides in the left menu, and the second
 * opens a forum through AppHelper with fixed arguments. Other ids are ignored.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.bbs.common.AppHelper;

class HomeMenuClickListener implements View.OnClickListener {

    final HomeActivity owner;

    HomeMenuClickListener(HomeActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.main_top_first_button:
                owner.leftMenu.showMenu();
                break;
            case R.id.main_top_second_button:
                AppHelper.openForum(owner.activity, "1452", "刀塔传奇", false);
                break;
            default:break;
        }
    }
}
