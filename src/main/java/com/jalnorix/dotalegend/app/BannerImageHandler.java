/*
 * Runs on the UI thread, because loadBannerInfo creates it from AdLoadTask.onPostExecute. It hands
 * the ad image to the image loader when the ad info has one.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.lib.image.ImageLoader;
import com.jalnorix.lib.util.StringUtils;

class BannerImageHandler extends Handler {

    final BannerAdController owner;

    BannerImageHandler(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message paramMessage){
        if((owner.adInfo == null) || (StringUtils.isEmpty(owner.adInfo.image))){
            return;
        }
        owner.adImage.setTag(owner.adInfo.image);
        // The keyed tag reads "flip" here; the image's click listener hides the banner only once
        // that tag reads "loaded".
        owner.adImage.setTag(owner.adImage.getId(), "flip");
        ImageLoader.getInstance(owner.activity).loadImage(owner.adImage, null);
    }
}
