/*
 * Shows a single TextView with the app name, a space, V and the versionName that MainApp read from
 * the package at startup.
 */
package com.liux.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.R;

/** The about screen: the app's name and version. */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.app_name) + " V" + MainApp.versionName);
		setContentView(text);
	}
}
