/*
 * Opens single-choice dialogs for settings: both public methods pass a Config key and two parallel
 * string arrays to showChoiceDialog, which checks the stored key's item, and on a tap stores the
 * matching key, writes its label to the given TextView and closes.
 */
package com.liux.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.R;

import java.util.Arrays;

/** The settings' choice dialogs: each stores the chosen key in Config and shows its label. */
public class SettingDialogs {

	public static void showFontSizeDialog(Context context, TextView label) {
		showChoiceDialog(context, label, "font_size", R.array.font_size_keys, R.array.font_size_values);
	}

	public static void showImageLoadDialog(Context context, TextView label) {
		showChoiceDialog(context, label, "image_load", R.array.image_load_keys, R.array.image_load_values);
	}

	private static void showChoiceDialog(Context context, final TextView label, final String setting,
			int keysId, int valuesId) {
		final String[] keys = context.getResources().getStringArray(keysId);
		final String[] values = context.getResources().getStringArray(valuesId);
		// The keys and values arrays must line up by index; a stored key that is unset or not in
		// keys gives -1, so no item starts checked.
		int checked = Arrays.asList(keys).indexOf(Config.getInstance().getString(setting, ""));
		new AlertDialog.Builder(context).setSingleChoiceItems(values, checked, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Config.getInstance().putString(setting, keys[which]);
				label.setText(values[which]);
				dialog.dismiss();
			}
		}).show();
	}
}
