/*
 * Requests a gift claim for one activity id and action type, and delivers the parsed
 * LingTaoResultJson to the callback.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.LingTaoResultJson;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 *领取礼包
 *
 */
public class LingTaoRequest extends BaseRequest {
    private final String lingTaoUrlFormat =AppConfig.activityUrl+"/Activity/%d?a=%s";

    public LingTaoRequest(Context context) {
        super(context);

    }
    public void fetchLingTao(int id,String actionType,ResponseCallback<LingTaoResultJson> callback) {
        // The id and actionType fill "%d" and "%s" in order. fetchAsyncNoCache sends the request
        // through postAsync with a null parameter map, and nothing is cached.
        String urlString = buildUrl(lingTaoUrlFormat,id,actionType);
        super.fetchAsyncNoCache(urlString, LingTaoResultJson.class, callback);
    }







}
