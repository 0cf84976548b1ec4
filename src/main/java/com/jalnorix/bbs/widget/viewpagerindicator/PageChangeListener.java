/*
 * Marker type that joins the support-library ViewPager page-change callbacks and adds nothing to
 * them.
 */
package com.jalnorix.bbs.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener
{
}
