/*
 * A horizontally scrolling strip whose LinearLayout holds one tab per adapter page. setViewPager
 * rebuilds the tabs, registers this view as the pager's page listener so that swipes move the
 * selection, and selects the current page. Taps go the other way, through TabClickListener.
 * onMeasure gives each tab an equal share of the width in maxTabWidth.
 */
package com.jalnorix.bbs.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jalnorix.bbs.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by its adapter. A tap on a tab shows its
 * page; the tab of the shown page is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageChangeListener {
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	/** The widest a tab may be; 0 for no limit. */
	int maxTabWidth;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This replaces any page listener set on the pager before.
		pager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		// The pager must already have its adapter; the page count is read only here.
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TabView tab = new TabView(this, getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setBackgroundResource(R.drawable.tab_button);
			tab.setOnClickListener(new TabClickListener(i));
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The tabs share the width equally.
		int count = tabLayout.getChildCount();
		// For example, 720 px across with 4 tabs gives 180 each; with no tabs the limit is 0.
		maxTabWidth = count > 0 ? MeasureSpec.getSize(widthMeasureSpec) / count : 0;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// When the item changes, the pager calls onPageSelected, which moves the selection.
			viewPager.setCurrentItem(position);
		}
	}
}
