/*
 * Builds a plain-text ACTION_SEND intent and starts it through the system chooser, with Title as
 * both the subject and the chooser heading.
 */
package com.jalnorix.lib.share;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/** Shares through Android's share intent. */
public class ShareHelper {

	public static void share(Activity activity, ShareInfoEntity info) {
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { info.Text, info.Url }) {
			if (part != null && part.length() > 0) {
				// Text and Url are joined by one space, skipping null or empty ones: Text "Hi"
				// with Url "u" gives "Hi u".
				text.append(text.length() > 0 ? " " : "").append(part);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, info.Title);
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		activity.startActivity(Intent.createChooser(send, info.Title));
	}
}
