/*
 * Reloads the forum's info through loadForumInfo whenever its broadcast arrives; the intent's
 * contents are not read.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.lib.util.ActionReceiver;

class RefreshReceiver extends ActionReceiver {
    final ForumInfoFragment fragment;

    RefreshReceiver(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment. loadForumInfo();
    }
}
