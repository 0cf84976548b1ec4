/*
 * Response callback for a vote request that hands the AgreeResponse unchanged to the
 * VoteResultListener it was built with. parent holds the AgreeClickListener that issued the
 * request.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.AgreeResponse;

class AgreeCallback implements ResponseCallback<AgreeResponse> {

    AgreeCallback(AgreeClickListener parent, VoteResultListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    final AgreeClickListener parent;
    private final VoteResultListener callback;

    @Override
    public void onResponse(AgreeResponse response) {
        this.callback.onResult(response);
    }
}
