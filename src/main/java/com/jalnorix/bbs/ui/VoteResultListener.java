/*
 * Receives the result of a vote request, which may be null.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.response.AgreeResponse;

public interface VoteResultListener {
    public void onResult(AgreeResponse response);
}
