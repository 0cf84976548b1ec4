/*
 * Copies a non-empty banner response into LiBaoTabPage's banners. It loads the banners once on the
 * first such response and refreshes them on each one. Null or empty responses change nothing.
 */
package com.jalnorix.bbs.ui.libao;

import com.jalnorix.bbs.db.entity.LiBaoBannerJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

class TabPageBannerCallback
        implements ResponseCallback {
    final LiBaoTabPage page;

    TabPageBannerCallback(LiBaoTabPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Object obj) {
        LiBaoBannerJson json = (LiBaoBannerJson) obj;
        if (json != null && json.List.size() > 0) {
            if (page.banners != null) {
                page.banners.clear();
            }
            page.banners.addAll(json.List);
            if (!page.loaded) {
                page.loaded = true;
                page.loadBanners();
            }
            page.refreshBanners();
        }
    }
}
