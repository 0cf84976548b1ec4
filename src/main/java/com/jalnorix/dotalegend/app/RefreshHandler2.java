/*
 * Rebinds the hero screen's video thumbnails on each message it receives, whatever the message
 * holds.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;
import android.os.Message;

class RefreshHandler2 extends Handler {

    final HeroInfoActivity owner;

    RefreshHandler2(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.bindVideoThumbs();
    }
}
