/*
 * Binds a contact row through MessageRowAdapter, starting with no list until setData gives one.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jalnorix.bbs.db.entity.Contact;

/** The private-message contacts: nickname, and the count of unread messages when there are some. */
public class ContactAdapter extends MessageRowAdapter<Contact> {
	public ContactAdapter(Context context) {
		super(context, null);
	}

	@Override
	protected String bind(Contact contact, TextView text) {
		text.setText(contact.Nickname);
		// Only the exact string "0" hides the mark; a null count also returns null and so hides it
		// too.
		return "0".equals(contact.UnreadCount) ? null : contact.UnreadCount;
	}
}
