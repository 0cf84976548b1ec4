/*
 * MyHeaderLayout passes its RadioGroup's check changes here, with the checked RadioButton found by
 * its id.
 */
package com.jalnorix.bbs.widget;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Hears the header's two tabs; checked is true when the first tab is the one checked. */
public interface OnTabCheckedListener {
	void onTabChecked(RadioGroup group, RadioButton button, boolean checked);
}
