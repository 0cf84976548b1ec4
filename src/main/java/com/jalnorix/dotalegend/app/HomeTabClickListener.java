/*
 * Switches the home screen between its three tabs, clearing all three tab buttons' selection and
 * then selecting the tapped one.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {

    final HomeActivity owner;

    HomeTabClickListener(HomeActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dotaTabButton.setSelected(false);
        owner.heroTabButton.setSelected(false);
        owner.itemTabButton.setSelected(false);

        int tabId = v.getId();

        v.setSelected(true);
        // Only a tap on a different tab swaps fragments. For example, with the hero tab current,
        // tapping it again just reselects it, while tapping the item tab switches fragments and
        // stores that tab's id.
        if(tabId != owner.selectedButtonId){
            switch(tabId){
                case R.id.main_dota_button :
                    owner.switchFragment(owner.getResources().getString(R.string.ui_tab_dota));
                    break;
                case R.id.main_hero_button :
                    owner.switchFragment(owner.getResources().getString(R.string.ui_tab_hero));
                    break;
                case R.id.main_item_button :
                    owner.switchFragment(owner.getResources().getString(R.string.ui_tab_item));
                    break;
                default: break;
            }
            owner.selectedButtonId = tabId;
        }
    }
}
