/*
 * Each row view must carry its LiBaoListItemHolder as its tag; position and id are not used,
 * because the holder alone knows its item.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped row's detail through the holder stored as the row view's tag.
 */
class LiBaoTabItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final LiBaoTabPage page;

    LiBaoTabItemClickListener(LiBaoTabPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((LiBaoListItemHolder) view.getTag()).openDetail();
    }
}
