/*
 * Dispatches taps on the side menu items of the activity that SideMenuController owns. Three items
 * open OtherAppActivity with a string resource id under "app_info" and the number 2, 3 or 4 under
 * "app_id". One item opens LiBaoActivity, and one hides the controller's menu and returns the
 * sliding menu to the content view.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.ui.libao.LiBaoActivity;

/**
 * 侧边滑动菜单的点击事件
 *
 */
class MenuItemClickListener implements View.OnClickListener{

    final SideMenuController owner;

    MenuItemClickListener(SideMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_darkfire:
                // The three OtherAppActivity cases differ only in the two extras; each case builds
                // its own Intent.
                Intent intent = new Intent(owner.activity, OtherAppActivity.class);
                // The extra carries the int resource id, not the resolved string.
                intent.putExtra("app_info", R.string.about_ace);
                intent.putExtra("app_id", 2);
                owner.activity.startActivity(intent);
                break;
            case R.id.item_shimmer:
                Intent intent2 = new Intent(owner.activity, OtherAppActivity.class);
                intent2.putExtra("app_info", R.string.about_64g);
                intent2.putExtra("app_id", 3);
                owner.activity.startActivity(intent2);
                break;
            case R.id.item_serilla:
                Intent intent3 = new Intent(owner.activity, OtherAppActivity.class);
                intent3.putExtra("app_info", R.string.about_wc);
                intent3.putExtra("app_id", 4);
                owner.activity.startActivity(intent3);
                break;
            case R.id.item_night_stalker:
                // This item passes no extras.
                owner.activity.startActivity(new Intent(owner.activity, LiBaoActivity.class));
                break;
            case R.id.item_techies:
                // This controller's own menu is hidden before slidingMenu.showContent() is called.
                // Ids not listed reach default and do nothing.
                owner.hideMenu();
                owner.activity.slidingMenu.showContent();
                break;
            default:
                break;
        }
    }

}
