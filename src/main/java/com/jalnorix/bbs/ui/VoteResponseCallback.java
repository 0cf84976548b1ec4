/*
 * Hands a vote response straight to the VoteResultListener given at construction, null responses
 * included.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.AgreeResponse;

class VoteResponseCallback implements ResponseCallback<AgreeResponse> {

    final VoteClickListener owner;

    private final VoteResultListener callback;

    VoteResponseCallback(VoteClickListener clickListener, VoteResultListener _callback) {
        owner = clickListener;

        this.callback = _callback;
    }

    @Override
    public void onResponse(AgreeResponse response) {
        callback.onResult(response);
    }

}
