/*
 * Rows come from MessageRowAdapter and never show a mark; the list starts null and arrives through
 * setData.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jalnorix.bbs.db.entity.MessageInfo;

/** One conversation: the messages to the contact at the right, the contact's at the left. */
public class MessageAdapter extends MessageRowAdapter<MessageInfo> {
	private final String contactId;

	public MessageAdapter(Context context, String contactId) {
		super(context, null);
		this.contactId = contactId;
	}

	@Override
	protected String bind(MessageInfo message, TextView text) {
		text.setText(message.Body);
		// A ToUserID equal to contactId puts the row at the right; anything else, null included,
		// puts it at the left. contactId itself must not be null.
		text.setGravity(contactId.equals(message.ToUserID) ? Gravity.RIGHT : Gravity.LEFT);
		return null;
	}
}
