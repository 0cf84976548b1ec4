package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.lib.util.StringUtils;

class BannerImageClickListener implements View.OnClickListener {

    final BannerAdController owner;

    BannerImageClickListener(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Returns without action when there is no ad info or it has no image.
        if(owner.adInfo == null || StringUtils.isEmpty(owner.adInfo.image)){
            return;
        }else{
            // Once the ad's picture is shown, a tap on it hides the banner.
            if("loaded".equals(owner.adImage.getTag(owner.adImage.getId()))){
                owner.hideBanner();
            }
        }
    }
}
