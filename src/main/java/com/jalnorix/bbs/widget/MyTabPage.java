/*
 * A vertical layout with a title row over a FrameLayout that stacks every page's view. Selecting a
 * tab only changes which view is visible, so pages keep their state. Titles, views and pages are
 * added in step, so one index means the same tab in all three. Every page builds its view and
 * loads its data when added, not when first shown.
 */
package com.jalnorix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** Tabs over pages: a row of titles, and below it the page of the selected one. */
public class MyTabPage extends LinearLayout implements View.OnClickListener {
	private final LinearLayout titles;
	private final FrameLayout content;
	private final List<BaseTabPage> pages = new ArrayList<BaseTabPage>();
	private int selected;

	public MyTabPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		titles = new LinearLayout(context);
		addView(titles, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		content = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Adds a tab; its page makes its view and loads its data at once. */
	public void addTab(String title, BaseTabPage page) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		int padding = ToastUtils.dip2px(getContext(), 10);
		tab.setPadding(0, padding, 0, padding);
		tab.setBackgroundResource(R.drawable.tab_button);
		tab.setOnClickListener(this);
		// Width 0 with weight 1 shares the row equally among the titles.
		titles.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		content.addView(page.createView(LayoutInflater.from(getContext())));
		pages.add(page);
		page.initData();
		// selected stays 0 until a title is tapped, so the first tab starts selected and each new
		// page is hidden.
		select(selected);
	}

	private void select(int index) {
		selected = index;
		for (int i = 0; i < pages.size(); i++) {
			titles.getChildAt(i).setSelected(i == index);
			content.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
		}
	}

	@Override
	public void onClick(View tab) {
		select(titles.indexOfChild(tab));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		for (BaseTabPage page : pages) {
			page.onPause();
			// Each page gets onPause and then destroy, in the order the tabs were added.
			page.destroy();
		}
	}
}
