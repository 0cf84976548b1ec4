/*
 * Carries the inputs of one thumbnail load, the target ImageView and gallery item, plus a bitmap
 * field the constructor leaves empty.
 */
package com.jalnorix.bbs.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailParams {
    final GalleryActivity activity;
    ImageView imageView;
    Bitmap bitmap;
    GalleryImage item;

    ThumbnailParams(GalleryActivity g, ImageView imageView, GalleryImage item) {
        activity = g;
        this.imageView = imageView;
        this.item = item;
    }
}
