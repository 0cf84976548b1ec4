/*
 * Runs an AgreeTask with this request, the post id and the vote type on a background thread; the
 * callback gets the AgreeResponse with the new counts, or null on failure.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.AgreeResponse;

/**
 * 赞/踩一个帖子
 */
public class AgreeApi extends BaseRequest {

    /** Post id, then the vote: "1" agree, "2" down, "0" takes the user's vote back. */
    String agreeUrlFormat = "/Vote/%s?type=%s";

    public AgreeApi(Context context) {
        super(context);
    }

    public void vote(String postId, String type, ResponseCallback<AgreeResponse> callback) {
        super.runInBackground(new AgreeTask(this, postId, type), callback);
    }
}
