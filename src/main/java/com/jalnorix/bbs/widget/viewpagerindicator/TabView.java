package com.jalnorix.bbs.widget.viewpagerindicator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.R;

class TabView extends TextView
{

    final TabPageIndicator indicator;
    int tabWidth;

    public TabView(TabPageIndicator indicator, Context context)
    {
        // The style attribute is passed as the default style, so every tab picks up the
        // indicator's tab style.
        super(context, null, R.attr._vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }

    public int getTabWidth()
    {
        return tabWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The first pass gets the natural width. If it exceeds a positive maxTabWidth, the second
        // pass uses MeasureSpec.EXACTLY to force that width while keeping heightMeasureSpec. A
        // maxTabWidth of 0 or less turns the cap off.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measure at the indicator's maximum width when the tab is wider than allowed
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth)
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
