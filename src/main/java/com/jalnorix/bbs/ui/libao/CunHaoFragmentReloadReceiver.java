/*
 * Refreshes the fragment from page 0 when its action arrives, but only once the fragment's list
 * view and adapter exist.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class CunHaoFragmentReloadReceiver extends ActionReceiver {
    final CunHaoFragment fragment;

    CunHaoFragmentReloadReceiver(CunHaoFragment cunHaoFragment) {
        fragment = cunHaoFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.listView != null && fragment.adapter != null)
            fragment.onRefresh();
    }
}
