/*
 * A title bar inflated from widget_header into this layout; the constructor looks up its views
 * once, and every other method only sets text, visibility or click listeners on them. The tab pair
 * replaces the title after setTabTitles. Its checks reach the owner through
 * setOnHeaderCheckListener, which turns the checked id into a first-tab flag.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.ui.SearchActivity;

/**
 * A screen's title bar: back button, title or two tabs in its place, and a menu button.
 */
public class MyHeaderLayout extends LinearLayout {
	private final View backButton;
	private final View menuButton;
	private final View searchButton;
	private final TextView titleText;
	private final RadioGroup tabs;

	public MyHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_header, this, true);
		backButton = findViewById(R.id.home_head_back);
		menuButton = findViewById(R.id.home_head_menu);
		searchButton = findViewById(R.id.home_head_search);
		titleText = (TextView) findViewById(R.id.home_head_title);
		tabs = (RadioGroup) findViewById(R.id.home_head_tabs);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	/** Shows the back button, which stays hidden on a bar that has no listener for it. */
	public void setBtnBackOnClickListener(View.OnClickListener listener) {
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(listener);
	}

	public void initBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	public void hideBackButton() {
		// INVISIBLE keeps the button's space in the row, unlike the GONE used for the menu button.
		backButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the menu button, which opens the own profile, or the login screen for a guest, and the
	 * search button at the bar's right, which opens the forum's search.
	 */
	public void initMenuButton() {
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is read at tap time, so a login made after the bar was built counts.
				if (AppConfig.isLoggedIn) {
					AppHelper.showUserInfo(getContext(), 0);
				} else {
					AppHelper.openLogin(getContext());
				}
			}
		});
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), SearchActivity.class));
			}
		});
	}

	public void hideMenuButton() {
		menuButton.setVisibility(View.GONE);
	}

	/** Shows two tabs in place of the title, the second one checked. */
	public void setTabTitles(String first, String second) {
		((RadioButton) findViewById(R.id.home_head_tab_first)).setText(first);
		((RadioButton) findViewById(R.id.home_head_tab_second)).setText(second);
		// check fires the RadioGroup's listener. A listener set before this call hears the second
		// tab being checked; one set after it does not.
		tabs.check(R.id.home_head_tab_second);
		titleText.setVisibility(View.GONE);
		tabs.setVisibility(View.VISIBLE);
	}

	/**
	 * The listener must not be null, because it is called without a check. The group keeps only
	 * one listener, so a later call replaces it.
	 */
	public void setOnHeaderCheckListener(final OnTabCheckedListener listener) {
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The flag is true only when the first tab is the one checked.
				listener.onTabChecked(group, (RadioButton) group.findViewById(checkedId),
						checkedId == R.id.home_head_tab_first);
			}
		});
	}
}
