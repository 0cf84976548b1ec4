/*
 * count is kept equal to photos.size() by AlbumListActivity, which adds and counts together.
 */
package com.jalnorix.bbs.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the device's pictures: its name, the id of its cover picture and its pictures.
 */
class AlbumItem {
    long imageId;
    String name;
    int count;
    List<GalleryImage> photos = new ArrayList<GalleryImage>();
}
