/*
 * Shows one TextView of four lines: the family name set in MainApp.onCreate, then three app
 * descriptions from the string resources.
 */
package com.liux.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.R;

/** The family-of-apps screen: the family's name and what each of its apps does. */
public class FamilyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(MainApp.getAppInfo().familyName + "\n" + getString(R.string.about_ace) + "\n"
				+ getString(R.string.about_64g) + "\n" + getString(R.string.about_wc));
		setContentView(text);
	}
}
