/*
 * Tracks the banner's slide-out. It blocks further hideBanner calls while the slide runs, then
 * removes the banner from layout and re-enables the home activity's sliding menu.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.view.animation.Animation;

class BannerSlideAnimationListener implements Animation.AnimationListener {

    final BannerAdController owner;

    BannerSlideAnimationListener(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animationIdle = true;
        if(owner.bannerView != null){
            // GONE rather than INVISIBLE, so the space the banner held is freed once the slide
            // ends.
            owner.bannerView.setVisibility(View.GONE);
        }
        if(owner.homeActivity.slidingMenu != null){
            owner.homeActivity.slidingMenu.setSlidingEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animationIdle = false;
    }
}
