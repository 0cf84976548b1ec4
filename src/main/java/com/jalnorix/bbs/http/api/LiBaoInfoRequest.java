/*
 * Loads one gift activity's details by numeric id and delivers them to the callback uncached.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * 指定礼包活动信息
 *
 */
public class LiBaoInfoRequest extends BaseRequest {

    private final String libaoUrlFormat = AppConfig.activityUrl + "/Activity/%d";

    public LiBaoInfoRequest(Context context) {
        super(context);
    }

    public void fetchLiBaoInfo(int id, ResponseCallback<LiBaoInfo> callback) {
        // The id fills the %d slot, so id 3 gives ".../Activity/3?dk=…&ak=…".
        String url = super.buildUrl(libaoUrlFormat,id);
        super.fetchAsync(url, LiBaoInfo.class, callback);
    }


}
