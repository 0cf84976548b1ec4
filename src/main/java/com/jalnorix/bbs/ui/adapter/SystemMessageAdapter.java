/*
 * Uses MessageRowAdapter with the list given at construction.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.SystemMessage;

import java.util.List;

/** The system messages, each marked until it is read. */
public class SystemMessageAdapter extends MessageRowAdapter<SystemMessage> {
	public SystemMessageAdapter(Context context, List<SystemMessage> messages) {
		super(context, messages);
	}

	@Override
	protected String bind(SystemMessage message, TextView text) {
		text.setText(message.Body);
		// Only the exact string "true" counts as read; null or any other value keeps the unread
		// mark.
		return "true".equals(message.HasRead) ? null : context.getString(R.string.message_unread);
	}
}
