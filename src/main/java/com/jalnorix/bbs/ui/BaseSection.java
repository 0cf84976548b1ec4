/*
 * Subclasses supply createView and loadData; getView builds the view through createView and keeps
 * it in view, while load only forwards the keyword to loadData.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One part of the search screen: its view, and what it loads for a keyword.
 */
public abstract class BaseSection {
    protected Context context;
    /**
     * The last view getView built; null before its first call.
     */
    protected View view;

    public BaseSection(Context context) {
        this.context = context;
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void loadData(String keyword);

    /** A new view each time, so each search starts over. */
    public View getView() {
        view = createView(LayoutInflater.from(context));
        return view;
    }

    public void load(String keyword) {
        loadData(keyword);
    }
}
