/*
 * Runs one Task on a new thread and hands its result to a Handler, which passes it to the
 * request's callback.
 */
package com.jalnorix.bbs.http.api;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.bbs.http.base.Task;

/**
 * to request server asynchronously
 *
 */
class RequestThread extends Thread{
    private final Task task;
    private final Handler handler;
    final BaseRequest owner;

    RequestThread(BaseRequest owner,Task task,Handler handler){
        super();
        this.owner = owner;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        // execute runs on this background thread. A null result is still sent, so the callback
        // hears about failures that return null.
        Object response = task.execute();
        Message msg = handler.obtainMessage();
        msg.obj = response;
        handler.sendMessage(msg);
    }
}
