/*
 * Closes ImageViewActivity when the close button is tapped.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ImageCloseListener implements OnClickListener{

    final ImageViewActivity activity;

    ImageCloseListener(ImageViewActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
