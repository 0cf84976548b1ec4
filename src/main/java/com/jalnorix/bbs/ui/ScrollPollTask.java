/*
 * Timer task that posts an empty Message to the activity's scrollHandler on each run, so the
 * scroll check runs on the handler's thread.
 */
package com.jalnorix.bbs.ui;

import android.os.Message;

import java.util.TimerTask;

// 定时器任务，每50毫秒通知一次滚动检查
class ScrollPollTask extends TimerTask {
    ScrollPollTask(TouchTimerListener listener) {
        super();
        this.listener = listener;
    }

    final TouchTimerListener listener;

    @Override
    public void run() {
        Message message = new Message();
        listener.activity.scrollHandler.sendMessage(message);
    }
}
