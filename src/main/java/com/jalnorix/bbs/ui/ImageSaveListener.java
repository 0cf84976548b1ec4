/*
 * Saves the bitmap that HtmlImageLoadTask decoded as a file in a picture folder under JsonCache's
 * root. The file is named from JsonCache.getFileName of the image URL, at quality 100. Success and
 * failure are shown as messages.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.lib.util.BitmapUtils;
import com.jalnorix.lib.util.JsonCache;

import java.io.File;
import java.io.IOException;

class ImageSaveListener implements OnClickListener{
    final ImageViewActivity activity;
    ImageSaveListener(ImageViewActivity activity)
    {
        this.activity=activity;

    }
    @Override
    public void onClick(View v) {
        try {
            String dirPath=JsonCache.getRootPath()+"/"+"18touch_bbs/picture";
            File file =new File(dirPath);
            // Creates any missing parent folders. If that fails, saveBitmap's IOException leads to
            // the failure message.
            if (!file.isDirectory()){
                file.mkdirs();
            }
            BitmapUtils.saveBitmap(dirPath+File.separator+JsonCache.getFileName(activity.imageUrl), activity.imageBitmap,100);
            // The message gives the folder relative to the sdcard, plus the same derived file
            // name.
            AppHelper.showMessage(activity, "保存成功: \nsdcard/18touch_bbs/picture"+File.separator+JsonCache.getFileName(activity.imageUrl) );
        } catch (IOException e) {
            e.printStackTrace();
            AppHelper.showMessage(activity, "保存失败");
        }
    }
}
