/*
 * Opens LiBaoInfoActivity for one list row when its action button is clicked, passing that row's
 * Id as the LIBAO_ID extra.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoListInfo;

class LiBaoItemButtonListener implements android.view.View.OnClickListener {

    /**
     * info is fixed when the listener is made, so each bind creates a new listener for the row's
     * current item.
     */
    LiBaoItemButtonListener(LiBaoListItemHolder holder, LiBaoListInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, LiBaoInfoActivity.class).putExtra("LIBAO_ID", info.Id));
    }

    final LiBaoListItemHolder holder;
    private final LiBaoListInfo info;
}
