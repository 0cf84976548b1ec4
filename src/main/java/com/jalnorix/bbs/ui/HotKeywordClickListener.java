/*
 * Sends its fixed keyword to the section's StringCallback when the view is tapped.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.view.View.OnClickListener;

class HotKeywordClickListener implements OnClickListener {

    final HotSearchSection section;
    HotKeywordClickListener(HotSearchSection section, String keyword) {
        this.section = section;
        this.keyword = keyword;
    }

    /**
     * This is the text that the tap sends.
     */
    private final String keyword;

    @Override
    public void onClick(View v) {
        section.callback.onKeyword(keyword);
    }
}
