/*
 * Keeps the ReplayActivity emoji pager in step with the page indicator and with pageIndex.
 */
package com.jalnorix.bbs.ui;

class ReplayPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener
{

    final ReplayActivity activity;

    ReplayPageChangeListener(ReplayActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        activity.selectPoint(position);
        // EmojiItemClickListener maps tapped cells to icons through pageIndex.
        activity.pageIndex=position;

    }
}
