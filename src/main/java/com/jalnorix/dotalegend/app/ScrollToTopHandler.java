/*
 * On any message, smoothly scrolls the hero screen's scroll view to the vertical offset of the
 * stats section's top edge.
 */
package com.jalnorix.dotalegend.app;

import android.os.Handler;
import android.os.Message;

class ScrollToTopHandler extends Handler {

    final HeroInfoActivity owner;

    ScrollToTopHandler(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        owner.scrollView.smoothScrollTo(0, owner.statsSection.getTop());
    }
}
