/*
 * Callback interface that receives the index of the page that became selected.
 */
package com.jalnorix.bbs.ui.libao;

public interface PageIndexListener {
    void onPageSelected(int pageIndex);
}
