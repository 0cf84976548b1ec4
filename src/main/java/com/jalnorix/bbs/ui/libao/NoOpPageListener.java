/*
 * Page selection listener whose onPageSelected ignores the selected index.
 */
package com.jalnorix.bbs.ui.libao;

/**
 * NO OP
 */
class NoOpPageListener implements PageIndexListener {

    final LiBaoActivity liBaoActivity;

    NoOpPageListener(LiBaoActivity activity) {
        liBaoActivity = activity;
    }

    @Override
    public void onPageSelected(int i) {
    }
}
