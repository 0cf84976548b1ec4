/*
 * Waits for the banner's five-second hold animation to end, then marks the ad as loaded on the
 * controller reached through the task and slides the banner away.
 */
package com.jalnorix.dotalegend.app;

import android.view.animation.Animation;

class AdFadeAnimationListener implements Animation.AnimationListener {

    final AdLoadTask owner;

    AdFadeAnimationListener(AdLoadTask owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.adLoaded = true;
        owner.owner.hideBanner();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
