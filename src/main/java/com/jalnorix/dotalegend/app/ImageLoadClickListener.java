/*
 * Opens the shared image load dialog from the clicked view's context. It passes in the panel's
 * imageLoadText, the label RightMenuPanel fills with the current image load setting.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.liux.app.util.SettingDialogs;

class ImageLoadClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    ImageLoadClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {

        SettingDialogs.showImageLoadDialog(view.getContext(), menu.imageLoadText);

    }

}
