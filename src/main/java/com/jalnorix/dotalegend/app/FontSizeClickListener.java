/*
 * Opens the shared font size dialog from the clicked view's context. It passes in the panel's
 * fontSizeText, the label RightMenuPanel fills with the current font size.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.liux.app.util.SettingDialogs;

class FontSizeClickListener implements View.OnClickListener {

    final RightMenuPanel menu;

    FontSizeClickListener(RightMenuPanel menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {

        SettingDialogs.showFontSizeDialog(view.getContext(), menu.fontSizeText);

    }

}
