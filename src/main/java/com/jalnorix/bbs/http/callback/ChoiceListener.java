/*
 * which is the index of the picked entry; dialog is the one that showed it.
 */
package com.jalnorix.bbs.http.callback;

import android.content.DialogInterface;

/**
 * Told which entry of a choice dialog was picked.
 */
public interface ChoiceListener {
	void onChoice(DialogInterface dialog, int which);
}
