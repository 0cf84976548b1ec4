/*
 * Fetches the banner list and ad info on a worker thread, stores both on the controller, then
 * signals the handler to show the ad image.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;

class BannerFetchThread extends Thread {

    final BannerAdController owner;
    private final Handler handler;

    BannerFetchThread(BannerAdController owner, Handler handler){
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run(){
        owner.bannerList = owner.bannerLoader.fetchBannerList();
        owner.adInfo = owner.bannerLoader.getAdInfo();
        handler.sendEmptyMessage(0);
    }
}
