/*
 * Loads the gift-page banner. It returns the cached copy at call time and refreshes the cache file
 * in the background.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LiBaoBannerJson;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * 获取礼包页面Banner
 *
 */
public class LiBaoBannerRequest extends BaseRequest {
    /**
     * This has no placeholders, so buildUrl only appends "?dk=…&ak=…".
     */
    private final String sliderUrl = AppConfig.activityUrl + "/Slider";
    private final String bannerFileName="banner_libao.xml";

    public LiBaoBannerRequest(Context context) {
        super(context);
    }

    public LiBaoBannerJson loadCachedBanner() {
        return JsonCache.readCache(context, bannerFileName, LiBaoBannerJson.class);
    }

    public LiBaoBannerJson fetchBanner(ResponseCallback<LiBaoBannerJson> callback) {
        String url = super.buildUrl(sliderUrl);
        // The return value of fetchAndCache is ignored here; the cache is read again below
        // instead.
        super.fetchAndCache(url, bannerFileName, LiBaoBannerJson.class, callback);
        // This can be null before the first successful fetch, and the fresh banner arrives only
        // through the callback.
        return loadCachedBanner();
    }

}
