/*
 * Handles taps in the publish screen's image grid, where only the item whose Id is -200 reacts.
 * That tap resets the adapter, refills the activity's images list from it, and starts
 * AlbumListActivity for a result under the activity's requestCode.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.lib.util.ToastUtils;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final ForumPublishActivity activity;

    AlbumItemClickListener(ForumPublishActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageInfo item = (ImageInfo) activity.imageGrid.getItemAtPosition(position);
        ToastUtils.log("点击item:id:" + item.Id);
        // the placeholder item with id -200 opens the album picker
        if (item.Id == -200) {
            activity.imageAdapter.reset();
            activity.images.clear();
            // The activity's list is refilled after reset so that it holds the same items as the
            // adapter when the picker opens.
            activity.images.addAll(activity.imageAdapter.getItems());

            Intent intent = new Intent(activity.context, AlbumListActivity.class);

            activity.startActivityForResult(intent, activity.requestCode);
        }

    }
}
