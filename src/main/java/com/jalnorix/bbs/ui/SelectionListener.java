/*
 * Callback for gallery selection changes, told which item changed and whether it was added or
 * removed.
 */
package com.jalnorix.bbs.ui;

public interface SelectionListener {
    public void onSelectionChanged(GalleryImage item, boolean selected);
}
