/*
 * Builds a ScreenSize from the display metrics of the context's resources.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.util.DisplayMetrics;

class ScreenSizeFactory {

    /** The screen's size as the context's display gives it. */
    static ScreenSize get(Context context) {
        // A new object on each call, read at call time, so a caller gets the current width and
        // height and can change them without affecting anyone else.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenSize screenSize = new ScreenSize();
        screenSize.width = metrics.widthPixels;
        screenSize.height = metrics.heightPixels;
        return screenSize;
    }
}
