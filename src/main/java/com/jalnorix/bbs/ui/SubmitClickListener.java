/*
 * Starts a post submission by copying each adapter image's ThumbnailUrl into activity.imagePaths.
 * If checkInput accepts the title and content, it shows the processing dialog and passes the paths
 * to uploadImages. UploadCallback then continues the publish.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.ToastUtils;

import java.util.List;

class SubmitClickListener implements View.OnClickListener {

    final ForumPublishActivity activity;

    SubmitClickListener(ForumPublishActivity f) {
        activity = f;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleEdit.getText().toString();
        String content = activity.contentEdit.getText().toString();
        List<ImageInfo> images = activity.imageAdapter.getItems();
        activity.imagePaths = null;
        // The array is rebuilt on every click, even when the input is rejected, so it reflects the
        // adapter's items as of the latest click.
        activity.imagePaths = new String[images.size()];
        for (int i = 0; i < activity.imagePaths.length; i++) {
            activity.imagePaths[i] = images.get(i).ThumbnailUrl;
        }
        if (activity.checkInput(title, content)) {
            LoadingDialog.show(activity.context, "图片处理中...");
            ToastUtils.uploadImages(activity.context, activity.imagePaths, new UploadCallback(this));
        }
    }
}
