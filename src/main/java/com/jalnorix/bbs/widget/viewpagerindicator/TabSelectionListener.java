/*
 * Callback contract that receives the index of a tab when it is selected.
 */
package com.jalnorix.bbs.widget.viewpagerindicator;

public interface TabSelectionListener
{

    public abstract void onTabSelected(int i);
}
