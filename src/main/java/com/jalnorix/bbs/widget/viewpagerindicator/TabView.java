package com.jalnorix.bbs.widget.viewpagerindicator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.R;

// Referenced classes of package com.jalnorix.bbs.widget.viewpagerindicator:
//            TabPageIndicator

class TabView extends TextView
{

    final TabPageIndicator indicator;
    int tabWidth;

    public TabView(TabPageIndicator tabpageindicator, Context context)
    {
        // The style attribute is passed as the default style, so every tab picks up the
        // indicator's tab style.
        super(context, null, R.attr._vpiTabPageIndicatorStyle);
        indicator = tabpageindicator;
    }

    public int getTabWidth()
    {
        return tabWidth;
    }

    @Override
    public void onMeasure(int i, int j)
    {
        // The first pass gets the natural width. If it exceeds a positive maxTabWidth, the second
        // pass uses 0x40000000 (MeasureSpec.EXACTLY) to force that width while keeping height spec
        // j. A maxTabWidth of 0 or less turns the cap off.
        super.onMeasure(i, j);
        // Re-measure at the indicator's maximum width when the tab is wider than allowed
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth)
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, 0x40000000), j);
    }
}
