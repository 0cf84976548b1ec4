/*
 * Pager adapter that serves the activity's fragments list by position and takes the tab titles
 * from its tabTitles array.
 */
package com.jalnorix.bbs.ui.libao;

import android.support.v4.app.Fragment;

class LiBaoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final LiBaoActivity activity;

    public LiBaoPagerAdapter(LiBaoActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        if (activity.fragments == null)
            return null;
        else
            return activity.fragments.get(i);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The modulo keeps the index within tabTitles when there are more pages than titles; with
        // three titles, page 4 gets title 1.
        return LiBaoActivity.tabTitles[i % LiBaoActivity.tabTitles.length].toUpperCase();
    }
}
