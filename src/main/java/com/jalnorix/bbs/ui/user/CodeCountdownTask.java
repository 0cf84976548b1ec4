/*
 * On each timer tick, sends empty message 0 to the update-mobile screen's countdown handler, so
 * the tick's handling runs on that handler's thread rather than the Timer thread.
 */
package com.jalnorix.bbs.ui.user;

import java.util.TimerTask;

/**
 * 计数器
 */
class CodeCountdownTask extends TimerTask {
    final UpdateMobileCodeListener codeListener;

    CodeCountdownTask(UpdateMobileCodeListener codeListener) {
        this.codeListener = codeListener;
    }

    @Override
    public void run() {
        codeListener.updateMobileActivity.countdownHandler.sendEmptyMessage(0);
    }
}
