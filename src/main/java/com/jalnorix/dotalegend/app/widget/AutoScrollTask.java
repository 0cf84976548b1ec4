/*
 * A timer task that posts message 1 to MyGallery's handler, so scrolling runs on the UI thread.
 */
package com.jalnorix.dotalegend.app.widget;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

    final MyGallery gallery;

    AutoScrollTask(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.handler.sendEmptyMessage(1);
    }

}
