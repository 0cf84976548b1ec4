/*
 * A BroadcastReceiver that either forwards to a wrapped ActionReceiver, which may wrap another in
 * turn, or does nothing. The no-argument constructor keeps it usable where Android builds the
 * receiver itself.
 */
package com.jalnorix.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver of the app's own broadcasts: a subclass overrides onReceive, or the receiver passes
 * each broadcast on to the one it wraps.
 */
public class ActionReceiver extends BroadcastReceiver {
	private final ActionReceiver target;

	public ActionReceiver() {
		target = null;
	}

	public ActionReceiver(ActionReceiver target) {
		this.target = target;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (target != null) {
			target.onReceive(context, intent);
		}
	}
}
