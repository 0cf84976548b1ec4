/*
 * Runs on the thread that built MyGallery and handles message 1 from AutoScrollTask by stepping
 * the gallery one item with a simulated D-pad key.
 */
package com.jalnorix.dotalegend.app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class GalleryHandler extends Handler {

    final MyGallery gallery;

    GalleryHandler(MyGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // At the last item it steps left instead. With 5 items, position 4 goes to 3, the
                // next tick goes from 3 back to 4, and so on.
                if (gallery.getSelectedItemPosition() >= (gallery.getCount() - 1)) {
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                } else {
                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
                break;
            default:
                break;
        }
    }

}
