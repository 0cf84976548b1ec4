/*
 * Filled by the album; path later becomes the ThumbnailUrl of an ImageInfo.
 */
package com.jalnorix.bbs.ui;

/**
 * One picture of the device: its file and its MediaStore id.
 */
class GalleryImage {
    String path;
    long imageId;
}
