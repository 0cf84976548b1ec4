/*
 * Sends a gag action for one user as a POST and parses the answer into ResultResponse.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ResultResponse;

import java.util.HashMap;

/**
 * 举报用户
 */
public class UserGagRequest extends BaseRequest {

    private final String gagUrlFormat = "/User/%s?a=gag";

    public UserGagRequest(Context context) {
        super(context);
    }

    /** The callback gets null when the report was not taken. */
    public void send(String userId, ResponseCallback callback) {
        // The form is empty: the user id and the action travel in the URL.
        super.postAsync(buildUrl(gagUrlFormat, userId), new HashMap<String, Object>(), ResultResponse.class, callback);
    }
}
