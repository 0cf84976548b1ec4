/*
 * Starts scroll polling on the first touch. It resets scrollDistance and schedules a daemon Timer
 * that runs ScrollPollTask at once and then every 50 ms. Later touches find scrollTimer already
 * set and start nothing. Returning false lets the view handle the touch as usual.
 */
package com.jalnorix.bbs.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class TouchTimerListener implements View.OnTouchListener {

    TouchTimerListener(ForumInfoActivity2 activity) {
        this.activity = activity;
    }

    /**
     * @Fields activity : 父委托
     */
    final ForumInfoActivity2 activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.scrollTimer == null) {
            activity.scrollDistance = 0;
            ScrollPollTask task = new ScrollPollTask(this);
            activity.scrollTimer = new Timer(true);
            activity.scrollTimer.schedule(task, 0, 50);
        }

        return false;
    }
}
