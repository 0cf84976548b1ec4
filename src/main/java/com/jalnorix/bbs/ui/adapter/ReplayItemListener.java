/*
 * ReplyAdapter calls it with the row's position, the tapped button and that floor.
 */
package com.jalnorix.bbs.ui.adapter;

import android.view.View;

import com.jalnorix.bbs.db.entity.Replay;

/** A tap on a floor's action button. */
public interface ReplayItemListener {
	void onReplyAction(int position, View v, Replay replay);
}
