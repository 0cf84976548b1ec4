package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.base.Task;
import com.jalnorix.bbs.http.response.JoinClockResponse;

/**
 * 在圈子里打卡
 *
 */
public class ClockInRequest extends BaseRequest {

    String clockUrlFormat = "/Forum/%s?a=%s";

    public ClockInRequest(Context context) {
        super(context);
    }

    /**
     * action, URL-encoded, fills the a= value of "/Forum/%s?a=%s". The result goes only to the callback and is
     * not cached.
     */
    public void joinClock(String forumID, String action,ResponseCallback<JoinClockResponse> callback){
        Task<JoinClockResponse> task = new ClockInTask(this,forumID,action);
        super.runInBackground(task, callback);
    }

}
