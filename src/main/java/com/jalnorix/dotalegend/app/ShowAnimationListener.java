/*
 * Reacts to the menu's show animation. At the start it sets the shared static
 * SideMenuController.visible flag to false. At the end it sets the flag to true, makes the
 * controller's menuView VISIBLE and turns off swiping of the activity's sliding menu while this
 * menu is shown. Each view step is skipped when its target is null.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * 菜单显示动画的监听器
 *
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final SideMenuController owner;

    ShowAnimationListener(SideMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 显示完全后，更新菜单View的visibility属性为VISIBLE
        SideMenuController.visible = true;
        if (owner.menuView != null) {
            owner.menuView.setVisibility(View.VISIBLE);
        }
        if (owner.activity.slidingMenu != null) {
            owner.activity.slidingMenu.setSlidingEnabled(false);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SideMenuController.visible = false;
    }

}
