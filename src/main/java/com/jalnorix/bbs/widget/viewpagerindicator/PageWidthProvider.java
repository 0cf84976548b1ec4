/*
 * Contract for reporting a width in pixels for the page at a given index.
 */
package com.jalnorix.bbs.widget.viewpagerindicator;

public interface PageWidthProvider
{

    public abstract int getPageWidth(int i);
}
