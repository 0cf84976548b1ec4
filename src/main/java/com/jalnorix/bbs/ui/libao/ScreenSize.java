/*
 * Holds a width and a height in pixels; ScreenSizeFactory fills both.
 */
package com.jalnorix.bbs.ui.libao;

/** The size of the screen that the gift screen's gestures are measured against, in pixels. */
class ScreenSize {
    int width;
    int height;
}
