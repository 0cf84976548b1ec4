package com.jalnorix.bbs.ui.libao;

/**
 * Receives the index of the page just selected.
 */
public abstract interface PageIndexListener {
    public abstract void onPageSelected(int pageIndex);
}
