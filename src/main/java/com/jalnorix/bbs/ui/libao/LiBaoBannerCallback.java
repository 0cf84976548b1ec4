/*
 * Handles banner responses for LiBaoBannerFragment. A non-empty list replaces the fragment's
 * banners. The first success builds the banner flow and sends one more fetch, and every success
 * refreshes the adapter and indicator.
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.db.entity.LiBaoBannerJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class LiBaoBannerCallback implements ResponseCallback {

    LiBaoBannerCallback(LiBaoBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoBannerJson json = (LiBaoBannerJson) obj;
        // A null or empty response returns early, so the banners already shown stay in place.
        if (json == null || json.List.size() <= 0)
            return;
        if (fragment.banners != null) {
            fragment.banners.clear();
        }
        fragment.banners.addAll(json.List);

        // bannerLoaded lets setupBannerFlow build the views and adapter only once.
        if (!fragment.bannerLoaded)
        {
            fragment.setupBannerFlow();
            fragment.bannerLoaded = true;
            fragment.loadBanners();
        }
        fragment.refreshBanners();
    }

    final LiBaoBannerFragment fragment;

}
