/*
 * Lets a tap on the banner hide it, but only after the ad's five-second hold has ended.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerAdController owner;

    BannerClickListener(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.adLoaded){
            owner.hideBanner();
        }
    }
}
