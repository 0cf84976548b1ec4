/*
 * Forwards a list row click to the row's holder, which opens the detail screen for the position it
 * was last bound to.
 */
package com.jalnorix.bbs.ui.libao;

import android.view.View;
import android.widget.AdapterView;

class LiBaoItemClickListener implements android.widget.AdapterView.OnItemClickListener {


    LiBaoItemClickListener(LiBaoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView arg0, View v, int position, long id) {
        // The row view's tag holds the LiBaoListItemHolder stored there by
        // LiBaoListAdapter.getView.
        LiBaoListItemHolder holder = (LiBaoListItemHolder) v.getTag();
        holder.openDetail();
    }

    final LiBaoListFragment fragment;
}
