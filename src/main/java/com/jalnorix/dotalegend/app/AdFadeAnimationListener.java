package com.jalnorix.dotalegend.app;

import android.view.animation.Animation;

class AdFadeAnimationListener implements Animation.AnimationListener {

    final AdLoadTask owner;

    AdFadeAnimationListener(AdLoadTask owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set before hideBanner, so banner taps are accepted from now on.
        owner.owner.adLoaded = true;
        owner.owner.hideBanner();
        // Runs even if hideBanner skipped the slide, so the main view always starts after the
        // display period.
        owner.owner.homeActivity.initMainView();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
