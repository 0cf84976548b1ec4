/*
 * Delivers a task result from the request thread to the caller's ResponseCallback.
 */
package com.jalnorix.bbs.http.api;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * to response request
 *
 */
class ResponseHandler extends Handler {
    private final ResponseCallback callback ;
    final BaseRequest owner;

    ResponseHandler(BaseRequest owner,ResponseCallback callback){
        // The default Handler constructor binds to the Looper of the creating thread.
        // runInBackground creates this on the caller's thread, so that thread needs a Looper, and
        // the callback runs there.
        super();
        this.owner = owner;
        this.callback = callback;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null callback simply drops the result.
        if (callback != null)
            callback.onResponse(msg.obj);
    }
}
