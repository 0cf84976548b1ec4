/*
 * Checks connectivity off the UI thread. Then, on the UI thread, it builds the banner loader,
 * starts the banner fetch, publishes the loader on the app singleton and holds the banner for five
 * seconds before hiding it. When offline it only shows a toast, and every later step still runs.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;

import com.liux.app.MainApp;
import com.jalnorix.lib.util.ToastUtils;

class AdLoadTask extends AsyncTask<Void, Void, Boolean> {

    final BannerAdController owner;

    AdLoadTask(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return owner.isOnline();
    }

    @Override
    protected void onPostExecute(Boolean isOnline) {
        if(!isOnline){
            ToastUtils.showToast(owner.activity, owner.activity.getString(R.string.dialog_network_error));
        }

        // Must be set before loadBannerInfo below, because the fetch thread it starts reads
        // owner.bannerLoader.
        owner.bannerLoader = new com.liux.app.net.BannerLoader(owner.activity, "http://www.gamehelper.example/api/gg/index/?g=刀塔传奇");
        owner.bannerList = owner.bannerLoader.getBannerList();

        owner.loadBannerInfo();

        MainApp.getInstance().bannerLoader = owner.bannerLoader;

        // keeps the banner fully visible for five seconds before it slides away
        AlphaAnimation animation = new AlphaAnimation(1,1);
        animation.setDuration(5000);

        // When the five seconds end, the banner is hidden.
        animation.setAnimationListener(new AdFadeAnimationListener(this));

        owner.bannerView.startAnimation(animation);

    }
}
