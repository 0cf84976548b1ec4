/*
 * Mirrors gallery selection in the activity's thumbnail strip. A selected item gets a thumbnail
 * inserted at index 1 of wrapper and stored in selectedMap, and the strip scrolls to its start. A
 * deselected item's view is found through the map and removed. The badge shows the map's size and
 * is hidden at zero.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class GallerySelectionListener implements SelectionListener {
    final GalleryActivity activity;

    GallerySelectionListener(GalleryActivity g) {
        activity = g;
    }

    @Override
    public void onSelectionChanged(GalleryImage item, boolean selected) {
        if (selected) {
            View thumb = activity.createThumbnail(item);
            activity.selectedMap.put(item, thumb);
            activity.wrapper.addView(thumb, 1);
            activity.scrollView.scrollTo(0, 0);

        } else {
            View thumb = activity.selectedMap.get(item);
            activity.wrapper.removeView(thumb);
            activity.selectedMap.remove(item);
        }
        if (activity.selectedMap.size() > 0) {
            activity.badgeView.setText("" + activity.selectedMap.size());
            activity.badgeView.show();
        } else {
            activity.badgeView.hide();
        }
    }
}
