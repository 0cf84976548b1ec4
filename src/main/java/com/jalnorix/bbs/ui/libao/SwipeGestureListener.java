/*
 * Turns a fling into one of four direction codes passed to handler.notifyIndex. The larger of the
 * horizontal and vertical travel picks the axis, and the travel must exceed a twelfth of the
 * handler's screenSize on that axis for any code to be sent.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    SwipeGestureListener(GestureHandler swipeHandler) {
        handler = swipeHandler;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        // Travel from the down event to the up event; positive X is rightward and positive Y is
        // downward in view coordinates.
        final float offsetX = e2.getX() - e1.getX();
        final float offsetY = e2.getY() - e1.getY();

        // a fling counts only when it travels more than 1/12 of the size
        float marginX = handler.screenSize.width / 12;
        float marginY = handler.screenSize.height /12;

        // A tie goes to the horizontal axis. For example, width 1080 gives marginX 90, so a fling
        // of +120 in X and 40 in Y sends 3.
        if (Math.abs(offsetX) >= Math.abs(offsetY)) {
            if ((offsetX > marginX) || (offsetX < -marginX)) {
                if (offsetX > 0) {
                    handler.notifyIndex(3);
                } else if (offsetX <= 0) {
                    // A leftward fling past the margin sends 2.
                    handler.notifyIndex(2);
                }
            }
        } else {
            if ((offsetY > marginY) || (offsetY < -marginY)) {
                if (offsetY > 0) {
                    // A downward fling sends 1 and an upward fling sends 0.
                    handler.notifyIndex(1);
                } else if (offsetY <= 0) {
                    handler.notifyIndex(0);
                }
            }
        }
        // The fling is reported as consumed whether or not a code was sent.
        return true;
    }

    final GestureHandler handler;

}
