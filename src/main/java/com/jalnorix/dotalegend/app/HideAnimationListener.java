/*
 * Reacts to the menu's hide animation. At the start it sets the shared static
 * SideMenuController.visible flag to false. At the end it sets the flag to true, sets the
 * controller's menuView to GONE and turns swiping of the activity's sliding menu back on. Each
 * view step is skipped when its target is null.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * 菜单隐藏动画的监听器
 *
 */
class HideAnimationListener implements Animation.AnimationListener {

    final SideMenuController owner;

    HideAnimationListener(SideMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 隐藏完全后，更新菜单View的visibility属性为GONE
        SideMenuController.visible = true;
        if (owner.menuView != null) {
            owner.menuView.setVisibility(View.GONE);
        }
        if (owner.activity.slidingMenu != null) {
            owner.activity.slidingMenu.setSlidingEnabled(true);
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
