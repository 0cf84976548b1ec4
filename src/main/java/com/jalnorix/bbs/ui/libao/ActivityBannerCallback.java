/*
 * Copies a banner list response into the activity's banners list and refreshes the banner. A null
 * or empty response changes nothing.
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.db.entity.LiBaoBannerJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class ActivityBannerCallback implements ResponseCallback {
    final LiBaoActivity activity;

    ActivityBannerCallback(LiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoBannerJson json = (LiBaoBannerJson) obj;
        if (json != null && json.List.size() > 0) {

            if (activity.banners != null) {
                // Clearing first makes each response replace the earlier banners instead of adding
                // to them.
                activity.banners.clear();
            }

            activity.banners.addAll(json.List);
            // bannerLoaded becomes true after the first non-empty response, so setupBanner and
            // loadBanners run once while every response refreshes.
            if (!activity.bannerLoaded) {
                activity.setupBanner();
                activity.bannerLoaded = true;
                activity.loadBanners();
            }
            activity.refreshBanner();
        }
    }
}
