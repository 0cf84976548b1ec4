/*
 * Shows hot search keywords as tappable coloured tiles in a FlowLayout. createView builds the
 * layout. loadData asks SearchApi for 10 keywords, and HotKeywordsCallback adds one tile per
 * keyword. Tapping a tile passes its keyword to the StringCallback given to the constructor.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnorix.bbs.http.api.SearchApi;
import com.jalnorix.bbs.http.callback.StringCallback;
import com.jalnorix.lib.widget.FlowLayout;

import java.util.Random;

public class HotSearchSection extends BaseSection {

    /**
     * These are opaque ARGB values, and each tile gets one at random.
     */
    private int[] colors = new int[]{0xFFFF00FF, 0xFFFFEC8B, 0xFFFFA54F, 0xFFEE5C42, 0xFFC0FF3E};
    StringCallback callback;
    FlowLayout keywordLayout;

    public HotSearchSection(Context context, StringCallback callback) {
        super(context);
        this.callback = callback;
    }
    final TextView createKeywordView(String keyword) {
		TextView view = new TextView(context);
		view.setTextSize(18);
		view.setText(keyword);
		view.setTextColor(Color.WHITE);
		view.setPadding(30, 20, 30, 20);
		Random rand = new Random();
		view.setBackgroundColor(colors[rand.nextInt(colors.length)]);
        view.setOnClickListener(new HotKeywordClickListener(this, keyword));
		return view;
	}
    @Override
    public View createView(LayoutInflater inflater) {
        // createView must run before the keywords arrive, because the callback adds to
        // keywordLayout.
        keywordLayout = new FlowLayout(context);
        return keywordLayout;
    }

    @Override
    public void loadData(String keyword) {
        // The keyword argument is ignored, and up to 10 hot keywords are requested.
        new SearchApi(context).hotKeywords(10, new HotKeywordsCallback(this));
    }

}
